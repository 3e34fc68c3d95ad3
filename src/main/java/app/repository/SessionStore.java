/*
 * Holds one mutable field shared by every holder of this instance, with no synchronization.
 */
package app.repository;

/** The private chat on screen: its chat id while it is resumed, null otherwise. */
public final class SessionStore {
    public String activeChat;

    public void setActiveChat(String chatId) {
        this.activeChat = chatId;
    }
}
