// Stand-in for Firebase Realtime Database's snapshot.Node (com.google.firebase:firebase-database): a
// value of the JSON tree.
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a plain value: null (empty), a String, Long, Double, Boolean, or a map of children whose
 * iteration order is the node's order (key order in the tree, query order in a query's result).
 */
public final class Node {
    public static final Node EMPTY = new Node(null);

    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public boolean isLeafNode() {
        return !(value instanceof Map);
    }

    public int getChildCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Node getChild(Path path) {
        Object current = value;
        for (int i = 0; i < path.size() && current != null; i++) {
            current = current instanceof Map ? ((Map<?, ?>) current).get(path.getKey(i)) : null;
        }
        return new Node(current);
    }

    /** The children in the node's order; none for a leaf. */
    @SuppressWarnings("unchecked")
    public List<Map.Entry<String, Object>> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        return new ArrayList<>(((Map<String, Object>) value).entrySet());
    }

    /** The value as plain Java types: maps become HashMaps (or ArrayLists when keyed 0..n-1). */
    public Object getValue() {
        return copy(value);
    }

    /** The stored value itself, without copying. */
    public Object getRawValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        // An array here needs keys exactly 0..n-1 in iteration order. The database also reads
        // integer keys as an array when more than half the slots up to the largest key are filled,
        // with null in the gaps, so {0: a, 2: b} stays a map here but becomes [a, null, b] there.
        boolean array = !map.isEmpty();
        int index = 0;
        for (String key : map.keySet()) {
            array &= key.equals(String.valueOf(index++));
        }
        if (array) {
            List<Object> list = new ArrayList<>();
            for (Object child : map.values()) {
                list.add(copy(child));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), copy(entry.getValue()));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Node && same(value, ((Node) o).value);
    }

    /** Equal values with their children in the same order. */
    @SuppressWarnings("unchecked")
    private static boolean same(Object a, Object b) {
        if (a instanceof Map && b instanceof Map) {
            List<Map.Entry<String, Object>> x = new ArrayList<>(((Map<String, Object>) a).entrySet());
            List<Map.Entry<String, Object>> y = new ArrayList<>(((Map<String, Object>) b).entrySet());
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!x.get(i).getKey().equals(y.get(i).getKey()) || !same(x.get(i).getValue(), y.get(i).getValue())) {
                    return false;
                }
            }
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /** An ordered map for a query's result. */
    public static Map<String, Object> orderedMap() {
        return new LinkedHashMap<>();
    }
}
