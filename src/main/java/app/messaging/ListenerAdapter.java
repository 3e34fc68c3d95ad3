package app.messaging;

import app.room.RoomRepository;
import database.ChildListener;
import database.DataError;
import database.DataException;
import database.Snapshot;
import model.ListOperation;
import rx.StreamEmitter;
import rxobservable.StreamCreate.StreamSink;

// Emits child events as list operations: 3 added, 1 changed, 2 removed
public final class ListenerAdapter implements ChildListener {
    public final StreamEmitter<ListOperation<Snapshot>> emitter;

    public ListenerAdapter(StreamEmitter<ListOperation<Snapshot>> emitter) {
        this.emitter = emitter;
    }

    /**
     * Cancellation ends the stream with the converted exception.
     */
    @Override
    public final void onCancelled(DataError error) {
        RoomRepository.checkParameterNotNull(error, "p0");
        StreamSink sink = (StreamSink) this.emitter;
        DataException exception = error.toException();
        sink.error(exception);
    }

    @Override
    public final void onChildAdded(Snapshot snapshot) {
        RoomRepository.checkParameterNotNull(snapshot, "p0");
        ((StreamSink) this.emitter).next(new ListOperation<>(3, snapshot));
    }

    @Override
    public final void onChildChanged(Snapshot snapshot) {
        RoomRepository.checkParameterNotNull(snapshot, "p0");
        ((StreamSink) this.emitter).next(new ListOperation<>(1, snapshot));
    }

    /**
     * Moves emit nothing, so ordering changes never reach subscribers.
     */
    @Override
    public final void onChildMoved(Snapshot snapshot) {
        RoomRepository.checkParameterNotNull(snapshot, "p0");
    }

    @Override
    public final void onChildRemoved(Snapshot snapshot) {
        RoomRepository.checkParameterNotNull(snapshot, "p0");
        ((StreamSink) this.emitter).next(new ListOperation<>(2, snapshot));
    }
}
