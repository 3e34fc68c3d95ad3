/*
 * Row changes arrive by list position, while openChat takes a user uid rather than a position.
 */
package app.ui2;

/**
 * The private chats list screen: row changes, a time refresh, a load error and opening a chat.
 */
public interface PrivateChatsView {

    void notifyItemInserted(final int position);

    void openChat(final String userUid);

    void notifyItemChanged(final int position);

    void notifyItemRemoved(final int position);

    void refreshTimestamps();

    void showError();
}
