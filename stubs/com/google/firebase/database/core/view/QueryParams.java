// Stand-in for Firebase Realtime Database's core.view.QueryParams (com.google.firebase:firebase-database):
// the order, range and limit of a query.
package com.google.firebase.database.core.view;

import com.google.firebase.database.snapshot.ChildKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Children are ordered by key (the default), by value or by one child's value; values order as
 * the database orders them: null, false, true, numbers, strings, then objects, with ties broken by
 * key. startAt and endAt bound the ordered value inclusively; a limit keeps the first (LEFT) or
 * last (RIGHT) children.
 */
public final class QueryParams {
    public static final QueryParams DEFAULT_PARAMS = new QueryParams();

    /** Which end of the ordered children a limit keeps. */
    public enum ViewFrom {
        LEFT,
        RIGHT
    }

    public static final int INDEX_KEY = 0;
    public static final int INDEX_VALUE = 1;
    public static final int INDEX_CHILD = 2;

    /**
     * Key order is the default here, while the library's default orders children by priority first
     * and then by key.
     */
    public int index = INDEX_KEY;
    public String indexChild;
    public boolean hasStart;
    /**
     * A bound here holds only a value, while the library also keeps the child key given to startAt
     * or endAt to break ties at the bound.
     */
    public Object startValue;
    public boolean hasEnd;
    public Object endValue;
    public Integer limit;
    public ViewFrom viewFrom;

    public QueryParams copy() {
        QueryParams copy = new QueryParams();
        copy.index = index;
        copy.indexChild = indexChild;
        copy.hasStart = hasStart;
        copy.startValue = startValue;
        copy.hasEnd = hasEnd;
        copy.endValue = endValue;
        copy.limit = limit;
        copy.viewFrom = viewFrom;
        return copy;
    }

    public boolean hasLimit() {
        return limit != null;
    }

    public boolean isDefault() {
        return equals(DEFAULT_PARAMS);
    }

    /** The children of a map value that this query shows, in its order. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> apply(Map<String, Object> children) {
        List<Map.Entry<String, Object>> entries = new ArrayList<>(children.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int c = compareValues(indexed(a), indexed(b));
                return c != 0 ? c : ChildKey.compareKeys(a.getKey(), b.getKey());
            }
        });
        for (Iterator<Map.Entry<String, Object>> it = entries.iterator(); it.hasNext(); ) {
            Object value = indexed(it.next());
            if (hasStart && compareValues(value, startValue) < 0 || hasEnd && compareValues(value, endValue) > 0) {
                it.remove();
            }
        }
        if (limit != null && entries.size() > limit) {
            entries = viewFrom == ViewFrom.RIGHT ? entries.subList(entries.size() - limit, entries.size()) : entries.subList(0, limit);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Object indexed(Map.Entry<String, Object> entry) {
        switch (index) {
            case INDEX_VALUE:
                // A map value counts as null here and so sorts first, while the database sorts
                // object values last, by key.
                return entry.getValue() instanceof Map ? null : entry.getValue();
            case INDEX_CHILD:
                Object value = entry.getValue();
                for (String key : indexChild.split("/")) {
                    value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
                }
                return value instanceof Map ? null : value;
            default:
                return new KeyValue(entry.getKey());
        }
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String || value instanceof KeyValue) {
            return 3;
        }
        return 4;
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof KeyValue) {
            return ChildKey.compareKeys(((KeyValue) a).key, b instanceof KeyValue ? ((KeyValue) b).key : String.valueOf(b));
        }
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null) {
            return c;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo(b.toString());
        }
        return 0;
    }

    /** A key under the key index, so that bounds compare as keys. */
    private static final class KeyValue {
        final String key;

        KeyValue(String key) {
            this.key = key;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QueryParams)) {
            return false;
        }
        QueryParams p = (QueryParams) o;
        return index == p.index && Objects.equals(indexChild, p.indexChild) && hasStart == p.hasStart
                && Objects.equals(startValue, p.startValue) && hasEnd == p.hasEnd && Objects.equals(endValue, p.endValue)
                && Objects.equals(limit, p.limit) && viewFrom == p.viewFrom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, indexChild, hasStart, startValue, hasEnd, endValue, limit, viewFrom);
    }
}
