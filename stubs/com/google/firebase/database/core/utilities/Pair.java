// Stand-in for Firebase Realtime Database's core.utilities.Pair (com.google.firebase:firebase-database).
package com.google.firebase.database.core.utilities;

/** Two values. */
public final class Pair<T, U> {
    private final T first;
    private final U second;

    public Pair(T first, U second) {
        this.first = first;
        this.second = second;
    }

    public T getFirst() {
        return first;
    }

    public U getSecond() {
        return second;
    }
}
