// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database).
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The value at a location when it was read; its children come in the query's order. */
public class DataSnapshot {
    /**
     * Both fields are public in this stub, where the Firebase SDK keeps them private.
     */
    public final IndexedNode node;
    public final DatabaseReference query;

    public DataSnapshot(DatabaseReference ref, IndexedNode node) {
        this.node = node;
        this.query = ref;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = query.child(path);
        return new DataSnapshot(childRef, new IndexedNode(node.getNode().getChild(new Path(path))));
    }

    public boolean hasChild(String path) {
        if (query.getParent() == null) {
            Validation.validateRootPathString(path);
        } else {
            Validation.validatePathString(path);
        }
        return !node.getNode().getChild(new Path(path)).isEmpty();
    }

    public boolean hasChildren() {
        return node.getNode().getChildCount() > 0;
    }

    public boolean exists() {
        return !node.getNode().isEmpty();
    }

    public Object getValue() {
        return node.getNode().getValue();
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(node.getNode().getValue(), valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return CustomClassMapper.convertToCustomClass(node.getNode().getValue(), t);
    }

    public long getChildrenCount() {
        return node.getNode().getChildCount();
    }

    public DatabaseReference getRef() {
        return query;
    }

    public String getKey() {
        return query.getKey();
    }

    /**
     * This stub builds every child snapshot into a list before returning it, where the Firebase
     * SDK wraps each child lazily as iteration reaches it.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : node.getNode().getChildren()) {
            children.add(new DataSnapshot(query.child(entry.getKey()), new IndexedNode(new Node(entry.getValue()))));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + node.getNode() + " }";
    }
}
