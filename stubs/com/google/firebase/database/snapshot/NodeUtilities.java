// Stand-in for Firebase Realtime Database's snapshot.NodeUtilities (com.google.firebase:firebase-database).
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

/** Builds nodes from plain values. */
public final class NodeUtilities {
    private NodeUtilities() {
    }

    public static Node NodeFromJSON(Object value) {
        // Keys such as .value and .priority stay ordinary children here, while the library reads
        // them as the node's value and priority.
        return new Node(CustomClassMapper.convertToPlainJavaTypes(value));
    }
}
