/*
 * Defines the operations a chat screen exposes: list updates by item position, input, attachment
 * and reply previews for text, images, GIFs and locations, navigation to pickers, maps, profiles
 * and settings, and progress and error feedback. It also loads a native ad as an RxJava Single.
 */
package app.ui2;

import android.net.Uri;

import app.jalrerio.view.SavedLocation;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.Single;

public interface ChatView {


    void openLocationPicker();

    void clearInput();

    /**
     * Positions refer to items in the chat list, the same indexing that removeItem uses.
     */
    void refreshItem(final int position);

    void openMap(final double latitude, final double longitude);

    void replyToLocation(final String userName, final double latitude, final double longitude, final String message);

    void hideKeyboard();

    void showAttachButton();

    void replyToImage(final String userName, final String imageUrl, final String message);

    void removeAttachmentPreview();

    void showImagePreview(final Uri uri);

    void showSendError();

    void openImagePicker();

    void openProfile(final String userUid);

    /**
     * A GIF is identified by its id here, the same way showGifPreview takes it.
     */
    void replyToGif(final String userName, final String gifId, final String message);

    void showMessageTooLong();

    void replyToText(final String userName, final String message);

    void removeItem(final int position);

    void hideProgress();

    void openUserNameSettings();

    void showProgress();

    /**
     * Loads one native ad for the list.
     */
    Single<NativeAd> loadNativeAd();

    void insertNewestItem();

    void showGifPreview(String gifId);

    void showWallpaper(String url);

    void closeAttachMenu();

    void openGifPicker();

    void showUserNameRequired();

    /**
     * Shows when a message was sent; takes its timestamp, not a formatted string.
     */
    void showMessageTime(long timestamp);

    /**
     * The preview takes a SavedLocation, while replyToLocation takes raw latitude and longitude.
     */
    void showLocationPreview(SavedLocation savedLocation);

    void showTitle(String title);

    void refreshDates();

    void openImageDetail(String url, long date, String uid);

    void hideAttachButton();

    void copyToClipboard(String text);

    /**
     * Sending and deleting each have their own error display.
     */
    void showDeleteError();

    void removeReplyPreview();
}
