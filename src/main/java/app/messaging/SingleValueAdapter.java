package app.messaging;

import app.room.RoomRepository;
import database.DataError;
import database.DataException;
import database.Snapshot;
import database.ValueListener;
import rx.ResultEmitter;
import rxsingle.ResultCreate.ResultSink;

/**
 * Delivers the snapshot as a single result. Cancellation fails it with the converted exception.
 */
public final class SingleValueAdapter implements ValueListener {
    public final ResultEmitter<Snapshot> emitter;

    public SingleValueAdapter(ResultEmitter<Snapshot> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onCancelled(DataError error) {
        RoomRepository.checkParameterNotNull(error, "p0");
        ResultSink sink = (ResultSink) this.emitter;
        DataException exception = error.toException();
        sink.error(exception);
    }

    @Override
    public final void onDataChange(Snapshot snapshot) {
        RoomRepository.checkParameterNotNull(snapshot, "p0");
        ((ResultSink) this.emitter).success(snapshot);
    }
}
