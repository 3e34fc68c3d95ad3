/*
 * An Rx Function whose behaviour is fixed at construction by kind. apply forwards its input and
 * the stored messageValue to one of two presenters' send calls and returns whatever that call
 * returns, for the caller to chain.
 */
package app.support;

import app.chat.ChatPresenter;
import app.chat.PrivateChatPresenterImpl;
import io.reactivex.functions.Function;

/**
 * Kind 1 sends an image message and any other kind a private chat's text message.
 */
public final class MessageSender implements Function {

    public final int kind;
    /**
     * Typed Object because its class depends on kind; a presenter of the wrong class for the kind
     * throws ClassCastException in apply.
     */
    public final Object presenter;
    public final String messageValue;

    /**
     * The constructor takes presenter, messageValue, then kind, an order that differs from the
     * field order.
     */
    public MessageSender(Object presenter, String messageValue, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.messageValue = messageValue;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            // Kind 1 needs a ChatPresenter and image bytes as input; messageValue goes to
            // sendImage.
            case 1:
                final ChatPresenter chatPresenter = (ChatPresenter) presenter;
                return chatPresenter.getMessagesWrapper().sendImage((byte[]) input, messageValue);
            default:
                // Any other kind needs a PrivateChatPresenterImpl: messageValue is the text, the input the
                // sender's uid.
                final PrivateChatPresenterImpl privateChatPresenter = (PrivateChatPresenterImpl) presenter;
                // The chat id and receiver are read from the presenter's fields at call time, not
                // at construction, and the last argument is always null.
                return privateChatPresenter.chatRepository.sendMessage(privateChatPresenter.chatId, (String) input, privateChatPresenter.receiverUid, messageValue, null);
        }
    }
}
