/*
 * Turns a Firebase query into an Observable of every value change. Subscribe wraps the emitter in
 * an adapter, publishes the adapter through the shared ObjectRef, and registers it on the query as
 * a ValueEventRegistration.
 */
package app.messaging;

import com.google.firebase.database.Query;
import com.google.firebase.database.core.ValueEventRegistration;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import reflection.ObjectRef;

/**
 * Streams every value of the query through a ValueEventAdapter.
 */
public final class ValueEventSubscriber implements ObservableOnSubscribe {
    public final ObjectRef valueEventListener;
    public final Query query;

    public ValueEventSubscriber(ObjectRef valueEventListener, Query query) {
        this.valueEventListener = valueEventListener;
        this.query = query;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ObjectRef objectRef = this.valueEventListener;
        Query query = this.query;
        Intrinsics.checkNotNullParameter(objectRef, "$valueEventListener");
        Intrinsics.checkNotNullParameter(query, "$this_toObservable");
        ValueEventAdapter valueEventAdapter = new ValueEventAdapter(emitter);
        // The adapter is exposed to the caller through objectRef.
        objectRef.element = valueEventAdapter;
        // The registration pairs the adapter with the query's repo and spec, so events follow this
        // query's ordering and limits.
        ValueEventRegistration registration = new ValueEventRegistration(query.repo, valueEventAdapter, query.getSpec());
        // It stays registered until removed with the adapter from objectRef, and nothing in this
        // class removes it.
        query.addEventRegistration(registration);
    }
}
