// Stand-in for Firebase Realtime Database's core.CompoundWrite (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** A set of writes at paths relative to one location. */
public final class CompoundWrite {
    private final Map<Path, Node> writes;

    private CompoundWrite(Map<Path, Node> writes) {
        this.writes = Collections.unmodifiableMap(new TreeMap<>(writes));
    }

    public static CompoundWrite fromPathMerge(Map<Path, Node> merge) {
        return new CompoundWrite(merge);
    }

    public Map<Path, Node> getWrites() {
        return writes;
    }
}
