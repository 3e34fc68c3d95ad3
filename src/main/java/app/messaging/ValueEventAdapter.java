package app.messaging;

import app.room.RoomRepository;
import database.DataError;
import database.DataException;
import database.Snapshot;
import database.ValueListener;
import rx.StreamEmitter;
import rxobservable.StreamCreate.StreamSink;

/**
 * Forwards every value change to the stream. Cancellation ends the stream with the converted
 * exception.
 */
public final class ValueEventAdapter implements ValueListener {
    public final StreamEmitter<Snapshot> emitter;

    public ValueEventAdapter(StreamEmitter<Snapshot> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onCancelled(DataError error) {
        RoomRepository.checkParameterNotNull(error, "error");
        StreamSink sink = (StreamSink) this.emitter;
        // The DataError is converted before it is emitted, so subscribers receive a DataException.
        DataException exception = error.toException();
        sink.error(exception);
    }

    @Override
    public final void onDataChange(Snapshot snapshot) {
        RoomRepository.checkParameterNotNull(snapshot, "snapshot");
        ((StreamSink) this.emitter).next(snapshot);
    }
}
