/*
 * Feeds every value change at a database location into an Observable. The stream keeps emitting
 * snapshots until the listener is cancelled, and cancellation ends it with an error.
 */
package app.messaging;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;
import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class ValueEventAdapter implements ValueEventListener {
    public final ObservableEmitter<DataSnapshot> emitter;

    public ValueEventAdapter(ObservableEmitter<DataSnapshot> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The DatabaseError is converted before it is emitted, so subscribers receive a
        // DatabaseException.
        DatabaseException exception = error.toException();
        this.emitter.onError(exception);
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // Each change, starting with the location's current value, produces a new onNext, unlike
        // the one-shot Single adapter.
        this.emitter.onNext(snapshot);
    }
}
