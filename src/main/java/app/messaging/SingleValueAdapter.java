/*
 * Adapts a value listener to a Single. The first data change succeeds with its snapshot, and a
 * cancellation fails with the converted DatabaseException.
 */
package app.messaging;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class SingleValueAdapter implements ValueEventListener {
    public final SingleEmitter<DataSnapshot> emitter;

    public SingleValueAdapter(SingleEmitter<DataSnapshot> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        DatabaseException exception = error.toException();
        this.emitter.onError(exception);
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "p0");
        // A Single accepts only one result, so the emitter ignores any later data changes
        // delivered to this listener.
        this.emitter.onSuccess(snapshot);
    }
}
