// Stand-in for Firebase Realtime Database's core.ValueEventRegistration (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

/** Reports the query's whole value whenever it changes, and once when registered. */
public class ValueEventRegistration extends EventRegistration {
    private final ValueEventListener eventListener;

    public ValueEventRegistration(Repo repo, ValueEventListener eventListener, QuerySpec spec) {
        super(repo, spec);
        this.eventListener = eventListener;
    }

    @Override
    protected Object getListener() {
        return eventListener;
    }

    /**
     * Only onDataChange is ever called here; the library also calls onCancelled when a listen is
     * refused.
     */
    @Override
    protected void raise(Node view) {
        eventListener.onDataChange(new DataSnapshot(new DatabaseReference(repo, spec.getPath()), new IndexedNode(view)));
    }
}
