package app.ui2;

import android.net.Uri;

import app.jalrerio.view.SavedLocation;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.Single;

/**
 * Operations a chat screen exposes to the code that drives it.
 */
public interface ChatView {


    void scrollToBottom();

    void clearInput();

    void refreshItem(final int position);

    void setLocation(final double latitude, final double longitude);

    void replyToLocation(final String userName, final double latitude, final double longitude, final String message);

    void hideKeyboard();

    void showLoading();

    void replyToImage(final String userName, final String imageUrl, final String message);

    void hideLoading();

    void showImagePreview(final Uri uri);

    void dismissDialog();

    void showEmptyState();

    void showTypingUser(final String user);

    void replyToGif(final String userName, final String gifId, final String message);

    void refreshList();

    void replyToText(final String userName, final String message);

    void setUnreadCount(final int unreadCount);

    void finish();

    void showKeyboard();

    void showMessages();

    /**
     * Loads one native ad for the list.
     */
    Single<NativeAd> messageStream();

    void scrollToTop();

    void showErrorMessage(String error);

    void showInfo(String message);

    void clearHistory();

    void enableSend();

    void disableSend();

    /**
     * Takes the timestamp of the last message, not a formatted string.
     */
    void setLastSeen(long lastMessageTimestamp);

    void showGif(SavedLocation savedLocation);

    void showToast(String text);

    void showDialog();

    void showMessage(String userName, long time, String message);

    void reconnect();

    void showWarning(String warning);

    void markRead();

    void scrollToLatest();
}
