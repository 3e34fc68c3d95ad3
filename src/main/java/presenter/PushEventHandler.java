/*
 * Bridges the push library's subscription callback into an RxJava stream. Each change calls onNext
 * on the held emitter, and the handler never completes or fails the stream itself.
 */
package presenter;

import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;

import io.reactivex.ObservableEmitter;

import model.Event;

/**
 * Hands each change of the push subscription to the emitter as an Event with the new player id.
 */
public final class PushEventHandler implements OSSubscriptionObserver {
    public final ObservableEmitter<Event<String>> emitter;

    public PushEventHandler(ObservableEmitter<Event<String>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        // The id is read from getTo(), the state after the change, not from the state before it.
        emitter.onNext(new Event<>(stateChanges.getTo().getUserId()));
    }
}
