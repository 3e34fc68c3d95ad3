// Stand-in for Firebase Realtime Database's ServerValue (com.google.firebase:firebase-database).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/** Placeholders that the database replaces when it stores a write. */
public final class ServerValue {
    /** Replaced by the time of the write in milliseconds since the epoch. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
