// Stand-in for Firebase Realtime Database's core.Path (com.google.firebase:firebase-database): a
// slash-separated location in the JSON tree.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.ChildKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An immutable list of child keys; the empty path is the root. */
public final class Path implements Comparable<Path> {
    private static final Path EMPTY_PATH = new Path(Collections.<String>emptyList());

    private final List<String> keys;

    public Path(String path) {
        List<String> list = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                list.add(key);
            }
        }
        this.keys = Collections.unmodifiableList(list);
    }

    private Path(List<String> keys) {
        this.keys = Collections.unmodifiableList(keys);
    }

    public static Path getEmptyPath() {
        return EMPTY_PATH;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public int size() {
        return keys.size();
    }

    public String getKey(int index) {
        return keys.get(index);
    }

    /** The parent, or null for the root. */
    public Path getParent() {
        return keys.isEmpty() ? null : new Path(new ArrayList<>(keys.subList(0, keys.size() - 1)));
    }

    /** The last key, or null for the root. */
    public ChildKey getBack() {
        return keys.isEmpty() ? null : ChildKey.fromString(keys.get(keys.size() - 1));
    }

    public Path child(Path other) {
        List<String> list = new ArrayList<>(keys);
        list.addAll(other.keys);
        return new Path(list);
    }

    public Path child(String key) {
        return child(new Path(key));
    }

    /** True when other is this path or lies below it. */
    public boolean contains(Path other) {
        return other.keys.size() >= keys.size() && other.keys.subList(0, keys.size()).equals(keys);
    }

    /**
     * Keys are ordered by this stub's ChildKey.compareKeys, which has none of the library's
     * special minimum and maximum keys, so such names sort here as plain text.
     */
    @Override
    public int compareTo(Path other) {
        for (int i = 0; i < Math.min(keys.size(), other.keys.size()); i++) {
            int c = ChildKey.compareKeys(keys.get(i), other.keys.get(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(keys.size(), other.keys.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && ((Path) o).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        if (keys.isEmpty()) {
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append('/').append(key);
        }
        return builder.toString();
    }
}
