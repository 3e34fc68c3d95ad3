package app.messaging;

import app.chat.ChatPresenter;
import app.room.RoomRepository;
import data.UserDataSource;
import rxfunction.Mapper;

/**
 * apply() reads the fields as ChatPresenter and message id. The one-shot query subscription that
 * R8 had merged in here is app.messaging.SingleValueSubscriber.
 */
public final class SingleValueTask implements Mapper {
    public final Object listener;
    public final Object reference;

    public SingleValueTask(Object obj, Object obj2) {
        this.listener = obj;
        this.reference = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        ChatPresenter chatPresenter = (ChatPresenter) this.listener;
        String messageId = (String) this.reference;
        String uid = (String) obj;
        RoomRepository.checkParameterNotNull(chatPresenter, "this$0");
        RoomRepository.checkParameterNotNull(messageId, "$messageId");
        RoomRepository.checkParameterNotNull(uid, "uid");
        UserDataSource userRepo = chatPresenter.mUserRepo;
        String mReceiverUid = chatPresenter.mReceiverUid;
        // mReceiverUid must be initialized, and a null mFirebaseUid also throws before
        // processMessage runs.
        if (mReceiverUid == null) {
            RoomRepository.throwUninitialized("mReceiverUid");
            throw null;
        }
        String firebaseUid = chatPresenter.mFirebaseUid;
        RoomRepository.throwIfNull(firebaseUid);
        // The arguments go in this order: emitted uid, receiver uid, own uid, message id.
        return userRepo.processMessage(uid, mReceiverUid, firebaseUid, messageId);
    }
}
