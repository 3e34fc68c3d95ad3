// Stand-in for Firebase core's inject.Provider (com.google.firebase:firebase-components).
package com.google.firebase.inject;

/** Gives a component's instance. */
public interface Provider<T> {
    T get();
}
