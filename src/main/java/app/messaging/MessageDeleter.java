/*
 * Works as an RxJava Function that turns the signed-in user's uid into the repository call
 * deleting one private chat message. The presenter and message id are stored untyped and cast on
 * every apply.
 */
package app.messaging;

import app.chat.PrivateChatPresenterImpl;
import app.room.RoomRepository;
import data.PrivateChatsRepository;
import io.reactivex.functions.Function;

/**
 * apply() deletes a private chat's message, reading the fields as PrivateChatPresenterImpl and
 * message id.
 */
public final class MessageDeleter implements Function {
    public final Object presenter;
    public final Object messageId;

    public MessageDeleter(Object presenter, Object messageId) {
        this.presenter = presenter;
        this.messageId = messageId;
    }

    @Override
    public final Object apply(Object userUid) {
        // These casts throw ClassCastException if the constructor received other types, because
        // nothing checks them on the way in.
        PrivateChatPresenterImpl chatPresenter = (PrivateChatPresenterImpl) this.presenter;
        String messageId = (String) this.messageId;
        String uid = (String) userUid;
        RoomRepository.checkParameterNotNull(chatPresenter, "this$0");
        RoomRepository.checkParameterNotNull(messageId, "$messageId");
        RoomRepository.checkParameterNotNull(uid, "uid");
        PrivateChatsRepository chatRepository = chatPresenter.chatRepository;
        // Receiver uid and chat id are read at apply time, so values set on the presenter after
        // construction are used.
        String receiverUid = chatPresenter.receiverUid;
        // The receiver uid must be initialized, and a null chat id also throws before deleteMessage
        // runs.
        if (receiverUid == null) {
            RoomRepository.throwUninitialized("mReceiverUid");
            throw null;
        }
        String chatId = chatPresenter.chatId;
        // A null chat id throws here, so deleteMessage is never called without a chat.
        RoomRepository.throwIfNull(chatId);
        // The arguments go in this order: emitted uid, receiver uid, chat id, message id.
        return chatRepository.deleteMessage(uid, receiverUid, chatId, messageId);
    }
}
