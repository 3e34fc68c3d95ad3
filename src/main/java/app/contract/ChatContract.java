/*
 * Lists the calls a chat screen and its message list make to their presenter. These cover binding
 * message and ad rows by position, sending text, choosing or clearing an image, GIF or location,
 * replying, acting on a message and following the screen lifecycle.
 */
package app.contract;

import android.net.Uri;

import app.jalrerio.view.SavedLocation;
import app.ui2.AdRowView;
import app.ui2.MessageRowView;

/**
 * What a chat screen and its message list ask of their presenter: binding rows, sending, the
 * pending attachment and reply, and the message menu.
 */
public interface ChatContract {
    void bindMessage(int position, MessageRowView view);

    void bindNativeAd(int position, AdRowView view);

    void showMessageMenu(int position, MessageRowView view);

    void showTimestamp(int position, MessageRowView view);

    void openImage(int position);

    void showLocation(int position);

    void onGifClick();

    void onImageCleared();

    void onGifCleared();

    void onPictureClick();

    void onUserNameCancelled();

    int getItemViewType(int position);

    /**
     * Sends the given text together with any attachment or reply still pending.
     */
    void sendMessage(String text);

    void onImageSelected(Uri uri);

    void onGifSelected(String gifId);

    void onLocationSelected(SavedLocation location);

    void onLocationClick();

    void onLocationCleared();

    void cancelReply();

    /**
     * Applies the given menu action to the message at the given position.
     */
    void onMessageAction(int action, int position);

    void onAvatarClick(int position);

    void onUserNameClick(int position);

    void retryLastMessage();

    int getMessageCount();

    void onResume();

    void onPause();

    void onDestroy();
}
