// Stand-in for Firebase Realtime Database's snapshot.PriorityUtilities (com.google.firebase:firebase-database).
package com.google.firebase.database.snapshot;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;

/** The stand-in keeps priorities as plain values; only strings and numbers are accepted. */
public final class PriorityUtilities {
    private PriorityUtilities() {
    }

    public static Node parsePriority(Path path, Object value) {
        // Maps are refused, so a server value placeholder fails here, although the library accepts
        // one.
        if (value != null && !(value instanceof String) && !(value instanceof Number)) {
            throw new DatabaseException("Invalid Firebase Database priority (must be a string, double, ServerValue, or null) at " + path);
        }
        return NodeUtilities.NodeFromJSON(value);
    }
}
