package app.support;

import app.chat.ChatPresenter;
import app.chat.ChatPresenter2;
import completables.CompletableCreate;
import functions.Function;
import preference.PreferenceManager;
import reactive.CompletableEmitter;
import reactive.CompletableOnSubscribe;

/**
 * Kind 1 sends an image message and any other kind loads the chat for a chat id. The wallpaper
 * key writer that R8 had merged in here is WallpaperKeySaver.
 */
public final class WallpaperKeyTask implements Function {

    public final int kind;
    public final Object presenter;
    public final String messageValue;

    public WallpaperKeyTask(Object presenter, String messageValue, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.messageValue = messageValue;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            // Kind 1 needs a ChatPresenter and image bytes as input; messageValue goes to
            // sendImage.
            case 1:
                final ChatPresenter presenter1 = (ChatPresenter) presenter;
                String value = messageValue;
                final byte[] byteArray = (byte[]) t;
                return presenter1.getMessagesWrapper().sendImage(byteArray, value);
            default:
                // Any other kind needs a ChatPresenter2: messageValue is the user uid, the input
                // the chat id.
                final ChatPresenter2 chatPresenter = (ChatPresenter2) presenter;
                String userUid = this.messageValue;
                String chatId = (String) t;
                return chatPresenter.userRepo.loadChat(userUid, chatId);
        }
    }
}
