/*
 * Adds one-to-one calls to those inherited from ChatView. None of them takes an argument except
 * showUserImage, which takes the picture's URL.
 */
package app.ui2;

/**
 * The private chat screen: the chat view plus the blocked state, the other user's picture, the
 * incoming-message sound and its error messages.
 */
public interface PrivateChatView extends ChatView {
    /** Blocked: input off, unblock menu. */
    void showBlocked();
    /** Plays the incoming-message sound. */
    void playIncomingSound();
    /** The other user's picture in the toolbar. */
    void showUserImage(String imageUrl);
    /** The chat cannot be shown; the screen ends. */
    void showFatalError();
    void showBlockError();

    /** Unblocked: the reverse of showBlocked. */
    void showUnblocked();
}
