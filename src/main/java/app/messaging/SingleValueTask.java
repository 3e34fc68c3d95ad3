package app.messaging;

import app.chat.ChatPresenter;
import app.room.RoomRepository;
import data.UserDataSource;
import database.DataQuery;
import database.OneShotValueListener;
import databasecore.ValueListenerRegistration;
import reflection.ObjectRef;
import rx.ResultEmitter;
import rx.ResultSource;
import rxfunction.Mapper;

/**
 * run() reads the fields as ObjectRef and DataQuery, while apply() reads them as ChatPresenter and
 * message id.
 */
public final class SingleValueTask implements ResultSource, Mapper {
    public final Object listener;
    public final Object reference;

    public SingleValueTask(Object obj, Object obj2) {
        this.listener = obj;
        this.reference = obj2;
    }

    @Override
    public final void run(ResultEmitter emitter) {
        ObjectRef objectRef = (ObjectRef) this.listener;
        DataQuery query = (DataQuery) this.reference;
        RoomRepository.checkParameterNotNull(objectRef, "$valueEventListener");
        RoomRepository.checkParameterNotNull(query, "$this_toSingle");
        SingleValueAdapter adapter = new SingleValueAdapter(emitter);
        objectRef.element = adapter;
        // Before registration, the adapter is wrapped in a OneShotValueListener together with the
        // query.
        ValueListenerRegistration registration = new ValueListenerRegistration(query.repo, new OneShotValueListener(query, adapter), query.getSpec());
        query.addEventRegistration(registration);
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
