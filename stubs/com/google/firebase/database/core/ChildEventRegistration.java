// Stand-in for Firebase Realtime Database's core.ChildEventRegistration (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the query's children one by one: removed, then added and changed in the query's
 * order, each added or changed child with the key of the child before it (null for the first);
 * moves within the order are reported as moved.
 */
public class ChildEventRegistration extends EventRegistration {
    private final ChildEventListener eventListener;

    public ChildEventRegistration(Repo repo, ChildEventListener eventListener, QuerySpec spec) {
        super(repo, spec);
        this.eventListener = eventListener;
    }

    @Override
    protected Object getListener() {
        return eventListener;
    }

    @Override
    protected void raise(Node view) {
        raise(null, view);
    }

    @Override
    protected void raise(Node previous, Node view) {
        Map<String, Object> before = children(previous);
        Map<String, Object> after = children(view);
        DatabaseReference ref = new DatabaseReference(repo, spec.getPath());
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                eventListener.onChildRemoved(snapshot(ref, entry));
            }
        }
        String previousKey = null;
        String previousBeforeKey = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            String key = entry.getKey();
            if (!before.containsKey(key)) {
                eventListener.onChildAdded(snapshot(ref, entry), previousKey);
            } else if (!new Node(before.get(key)).equals(new Node(entry.getValue()))) {
                eventListener.onChildChanged(snapshot(ref, entry), previousKey);
            }
            previousKey = key;
        }
        // Unlike the library, which reports a move only for a child whose sort value changed, this
        // pass runs after every add and change and compares neighbours among surviving children.
        // Old A,B,C to new C,A,B (C changed) reports A moved after C, never C with null. Old A,B,C
        // to B,A,C reports A after B and also C after A.
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            if (before.containsKey(entry.getKey())) {
                if (previousBeforeKey != null && !previousBeforeKey.equals(lastBefore(before, entry.getKey(), after))) {
                    eventListener.onChildMoved(snapshot(ref, entry), previousBeforeKey);
                }
                previousBeforeKey = entry.getKey();
            }
        }
    }

    /** The key before key among the children present in both views, in the old order. */
    private static String lastBefore(Map<String, Object> before, String key, Map<String, Object> after) {
        String last = null;
        for (String k : before.keySet()) {
            if (k.equals(key)) {
                return last;
            }
            if (after.containsKey(k)) {
                last = k;
            }
        }
        return last;
    }

    private static Map<String, Object> children(Node node) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (node != null) {
            for (Map.Entry<String, Object> entry : node.getChildren()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    private static DataSnapshot snapshot(DatabaseReference ref, Map.Entry<String, Object> entry) {
        return new DataSnapshot(ref.child(entry.getKey()), new IndexedNode(new Node(entry.getValue())));
    }
}
