// Stand-in for Firebase Realtime Database's snapshot.IndexedNode (com.google.firebase:firebase-database):
// a node read through a query.
package com.google.firebase.database.snapshot;

/** Wraps the node that a snapshot shows. */
public final class IndexedNode {
    private final Node node;

    /**
     * No index is kept here, while the library's IndexedNode also holds the index that orders its
     * children.
     */
    public IndexedNode(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
