package app.ui2;

/**
 * The private chat screen: the chat view plus the blocked state, the other user's picture, the
 * incoming-message sound and its error messages.
 */
public interface PrivateChatView extends ChatView {
    /** Blocked: input off, unblock menu. */
    void openDrawer();
    /** Plays the incoming-message sound. */
    void closeDrawer();
    /** The other user's picture in the toolbar. */
    void openChat(String imageUrl);
    /** The chat cannot be shown; the screen ends. */
    void showFatalError();
    void showBlockError();

    /** Unblocked: the reverse of openDrawer. */
    void showUnblocked();
}
