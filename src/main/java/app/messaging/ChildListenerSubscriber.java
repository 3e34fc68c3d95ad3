/*
 * Turns a database query into a stream of child events. Each subscription wraps the emitter in a
 * new ListenerAdapter, stores that adapter in the shared ObjectRef and registers it on the query,
 * so additions, changes and removals reach the subscriber as list operations.
 */
package app.messaging;

import com.google.firebase.database.Query;
import com.google.firebase.database.core.ChildEventRegistration;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import reflection.ObjectRef;

public final class ChildListenerSubscriber implements ObservableOnSubscribe {
    public final ObjectRef childListener;
    public final Query query;

    public ChildListenerSubscriber(ObjectRef objectRef, Query query) {
        this.childListener = objectRef;
        this.query = query;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ObjectRef objectRef = this.childListener;
        Query query = this.query;
        Intrinsics.checkNotNullParameter(objectRef, "$childListener");
        Intrinsics.checkNotNullParameter(query, "$this_toObservableChildren");
        ListenerAdapter childListener = new ListenerAdapter(emitter);
        // Puts the listener where any holder of the same ObjectRef can reach it. Each new
        // subscription replaces the adapter stored by the one before.
        objectRef.element = childListener;
        query.addEventRegistration(new ChildEventRegistration(query.repo, childListener, query.getSpec()));
    }
}
