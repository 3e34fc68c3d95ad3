// Stand-in for Firebase core's inject.Deferred (com.google.firebase:firebase-components).
package com.google.firebase.inject;

/** A component that may become available later. */
public interface Deferred<T> {

    /** Told once the component is available. */
    interface DeferredHandler<T> {
        /**
         * Deferred has no whenAvailable method here, while the library's Deferred uses that method
         * to hand over this handler.
         */
        void handle(Provider<T> provider);
    }
}
