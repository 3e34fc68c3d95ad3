/*
 * Adds the private-chat steps to ChatContract: opening the chat first, blocking, unblocking and
 * viewing the other user.
 */
package app.contract;

/** The private chat as its screen uses it, on top of the shared chat. */
public interface PrivateChatPresenter extends ChatContract {
    /** Opens the chat with the given user; must come before anything else. */
    void openChat(String receiverUid);

    void blockChat();

    void unblockChat();

    /** Opens the other user's profile. */
    void showReceiverProfile();
}
