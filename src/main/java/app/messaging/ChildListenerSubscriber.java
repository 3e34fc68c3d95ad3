package app.messaging;

import app.room.RoomRepository;
import database.DataQuery;
import databasecore.ChildListenerRegistration;
import reflection.ObjectRef;
import rx.StreamEmitter;
import rx.StreamSource;

/**
 * Streams the query's child events as ListOperation items through a ListenerAdapter.
 */
public final class ChildListenerSubscriber implements StreamSource {
    public final ObjectRef childListener;
    public final DataQuery observableChildren;

    public ChildListenerSubscriber(ObjectRef objectRef, DataQuery query) {
        this.childListener = objectRef;
        this.observableChildren = query;
    }

    @Override
    public final void subscribe(StreamEmitter emitter) {
        ObjectRef objectRef = this.childListener;
        DataQuery query = this.observableChildren;
        RoomRepository.checkParameterNotNull(objectRef, "$childListener");
        RoomRepository.checkParameterNotNull(query, "$this_toObservableChildren");
        ListenerAdapter childListener = new ListenerAdapter(emitter);
        // The adapter is exposed through objectRef before it is registered with the query.
        objectRef.element = childListener;
        query.addEventRegistration(new ChildListenerRegistration(query.repo, childListener, query.getSpec()));
    }
}
