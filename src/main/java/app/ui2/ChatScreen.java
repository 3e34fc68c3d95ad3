package app.ui2;

/**
 * Chat view with a drawer, chat switching and lifecycle callbacks.
 */
public interface ChatScreen extends ChatView {
    void openDrawer();
    void closeDrawer();
    void openChat(String chatId);
    void onStart();
    void onStop();

    void onCreate();
}
