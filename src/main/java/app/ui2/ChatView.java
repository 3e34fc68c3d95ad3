package app.ui2;

import android.net.Uri;

import app.jalrerio.view.SavedLocation;

import sj.o_2;

import chat.ChatState;

/**
 * Operations a chat screen exposes to the code that drives it.
 */
public interface ChatView {


    void scrollToBottom();

    void clearInput();

    void setInputLimit(final int maxInputLength);

    void setLocation(final double latitude, final double longitude);

    /**
     * The distance arrives as display text, next to the raw coordinates.
     */
    void showLocation(final String cityOrProvince,final double latitude, final double longitude, final String distance);

    void hideKeyboard();

    void showLoading();

    void showGifMessage(final String user, final String message, String urlImage);

    void hideLoading();

    void showImagePreview(final Uri uri);

    void dismissDialog();

    void showEmptyState();

    void showTypingUser(final String user);

    void showNotification(final String sender, final String message, final String roomName);

    void refreshList();

    void showReply(final String userName, final String replyMessage);

    void setUnreadCount(final int unreadCount);

    void finish();

    void showKeyboard();

    void showMessages();

    /**
     * Supplies ChatState values, wrapped in o_2.
     */
    o_2<ChatState> messageStream();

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
