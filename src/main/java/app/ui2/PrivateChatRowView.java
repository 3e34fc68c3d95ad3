/*
 * Declares the calls that fill one private chat row. Besides setUserName, the user name has
 * loading and error states, and a removed message is shown by one of three deleted variants: by
 * user, by community or by admin.
 */
package app.ui2;

/**
 * One row of the private chats list: the other user's avatar and name, the last message (text,
 * image, GIF, map or a deleted note) and its date.
 */
public interface PrivateChatRowView {

    void showUserNameError();

    void hideAttachment();

    void setUserImage(final String urlImage);

    void setUserName(final String userName);

    void showDeletedByUser();

    void showRecentDate();

    void showAttachment();

    void showDeletedByCommunity();

    void setMessage(final String messageValue);

    void showDeletedByAdmin();

    void showGif(final String gifId);

    void setDate(final long time);

    void setImage(final String url);

    void showMap(final double latitude, final double longitude);

    void clearUserImage();

    void showUserNameLoading();
}
