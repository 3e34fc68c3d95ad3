package app.messaging;

import app.chat.PrivateChatPresenterImpl;
import app.room.RoomRepository;
import data.PrivateChatsRepository;
import io.reactivex.functions.Function;

/**
 * apply() deletes a private chat's message, reading the fields as PrivateChatPresenterImpl and
 * message id.
 */
public final class SingleValueTask implements Function {
    public final Object listener;
    public final Object reference;

    public SingleValueTask(Object obj, Object obj2) {
        this.listener = obj;
        this.reference = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        PrivateChatPresenterImpl chatPresenter = (PrivateChatPresenterImpl) this.listener;
        String messageId = (String) this.reference;
        String uid = (String) obj;
        RoomRepository.checkParameterNotNull(chatPresenter, "this$0");
        RoomRepository.checkParameterNotNull(messageId, "$messageId");
        RoomRepository.checkParameterNotNull(uid, "uid");
        PrivateChatsRepository userRepo = chatPresenter.chatRepository;
        String mReceiverUid = chatPresenter.receiverUid;
        // mReceiverUid must be initialized, and a null chat id also throws before deleteMessage
        // runs.
        if (mReceiverUid == null) {
            RoomRepository.throwUninitialized("mReceiverUid");
            throw null;
        }
        String firebaseUid = chatPresenter.chatId;
        RoomRepository.throwIfNull(firebaseUid);
        // The arguments go in this order: emitted uid, receiver uid, chat id, message id.
        return userRepo.deleteMessage(uid, mReceiverUid, firebaseUid, messageId);
    }
}
