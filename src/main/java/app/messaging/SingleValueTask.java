package app.messaging;

import app.chat.ChatPresenter2;
import app.room.RoomRepository;
import data.PrivateChatsRepository;
import io.reactivex.functions.Function;

/**
 * apply() deletes a private chat's message, reading the fields as ChatPresenter2 and message id.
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
        ChatPresenter2 chatPresenter = (ChatPresenter2) this.listener;
        String messageId = (String) this.reference;
        String uid = (String) obj;
        RoomRepository.checkParameterNotNull(chatPresenter, "this$0");
        RoomRepository.checkParameterNotNull(messageId, "$messageId");
        RoomRepository.checkParameterNotNull(uid, "uid");
        PrivateChatsRepository userRepo = chatPresenter.userRepo;
        String mReceiverUid = chatPresenter.receiverUid;
        // mReceiverUid must be initialized, and a null chat id also throws before deleteMessage
        // runs.
        if (mReceiverUid == null) {
            RoomRepository.throwUninitialized("mReceiverUid");
            throw null;
        }
        String firebaseUid = chatPresenter.senderUid;
        RoomRepository.throwIfNull(firebaseUid);
        // The arguments go in this order: emitted uid, receiver uid, chat id, message id.
        return userRepo.deleteMessage(uid, mReceiverUid, firebaseUid, messageId);
    }
}
