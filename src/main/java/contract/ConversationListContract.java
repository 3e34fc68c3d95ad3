/*
 * Presenter calls for the private chats list: the screen's lifecycle, then row count, binding and
 * taps, each by position.
 */
package contract;

import app.ui2.PrivateChatRowView;

/** The private chats list as its screen and rows use it. */
public interface ConversationListContract {
    void start();

    void onResume();

    void onPause();

    void onDestroy();

    int getItemCount();

    void bindItem(int position, PrivateChatRowView row);

    /** Rebinds only the row's date. */
    void bindTime(int position, PrivateChatRowView row);

    void onItemClick(int position);
}
