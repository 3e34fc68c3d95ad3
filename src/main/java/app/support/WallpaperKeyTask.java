package app.support;

import app.chat.ChatPresenter;
import app.chat.PrivateChatPresenterImpl;
import io.reactivex.functions.Function;

/**
 * Kind 1 sends an image message and any other kind a private chat's text message.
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
                // Any other kind needs a PrivateChatPresenterImpl: messageValue is the text, the input the
                // sender's uid.
                final PrivateChatPresenterImpl chatPresenter = (PrivateChatPresenterImpl) presenter;
                String text = this.messageValue;
                String userUid = (String) t;
                return chatPresenter.chatRepository.sendMessage(chatPresenter.chatId, userUid, chatPresenter.receiverUid, text, null);
        }
    }
}
