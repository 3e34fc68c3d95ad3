/*
 * Bridges database child events into an Observable of ListOperation values. Each value pairs a
 * numeric code with the affected snapshot, and a cancellation ends the stream with an error.
 */
package app.messaging;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;

import model.ListOperation;

// Emits child events as list operations: 2 added, 3 changed, 1 removed, the codes the list
// presenters apply (1 removes, 2 inserts, 3 replaces)
public final class ListenerAdapter implements ChildEventListener {
    public final ObservableEmitter<ListOperation<DataSnapshot>> emitter;

    public ListenerAdapter(ObservableEmitter<ListOperation<DataSnapshot>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        // The DatabaseError is converted first, so subscribers receive a DatabaseException. Once
        // onError has run, the emitter ignores any later child events.
        DatabaseException exception = error.toException();
        this.emitter.onError(exception);
    }

    @Override
    public final void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        Intrinsics.checkNotNullParameter(snapshot, "p0");
        this.emitter.onNext(new ListOperation<>(2, snapshot));
    }

    @Override
    public final void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        Intrinsics.checkNotNullParameter(snapshot, "p0");
        this.emitter.onNext(new ListOperation<>(3, snapshot));
    }

    /**
     * The snapshot is checked for null and then dropped, so a child moving position emits nothing
     * downstream.
     */
    @Override
    public final void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        Intrinsics.checkNotNullParameter(snapshot, "p0");
    }

    @Override
    public final void onChildRemoved(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "p0");
        this.emitter.onNext(new ListOperation<>(1, snapshot));
    }
}
