/*
 * Turns a Firebase query into a Single by registering a one-shot value listener at subscribe time.
 * The same listener is stored in a shared ObjectRef, so the code that built this subscriber can
 * reach it after subscription.
 */
package app.messaging;

import com.google.firebase.database.Query;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import reflection.ObjectRef;

/**
 * Emits the query's current value once through a SingleValueAdapter.
 */
public final class SingleValueSubscriber implements SingleOnSubscribe {
    public final ObjectRef valueEventListener;
    public final Query query;

    public SingleValueSubscriber(ObjectRef valueEventListener, Query query) {
        this.valueEventListener = valueEventListener;
        this.query = query;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        ObjectRef objectRef = this.valueEventListener;
        Query query = this.query;
        Intrinsics.checkNotNullParameter(objectRef, "$valueEventListener");
        Intrinsics.checkNotNullParameter(query, "$this_toSingle");
        SingleValueAdapter adapter = new SingleValueAdapter(emitter);
        // The adapter itself is registered and kept in objectRef, so the cleanup removes the
        // listener that was registered.
        objectRef.element = adapter;
        // A single-value listener fires once with the current data and then unregisters itself.
        // The adapter therefore sees at most one value or one cancellation.
        query.addListenerForSingleValueEvent(adapter);
    }
}
