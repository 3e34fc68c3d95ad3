// Stand-in for Firebase Realtime Database's core.Repo (com.google.firebase:firebase-database): here
// the database itself, an in-memory JSON tree, with the listeners registered on it.
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the tree as nested maps sorted in key order, with leaves of String, Long, Double and
 * Boolean. Writes resolve ServerValue.TIMESTAMP to the current time, drop empty maps and then tell
 * every registration whose view changed. Work runs at once on the caller's thread (the real
 * database answers later on the main thread); a write made by a listener is reported after the
 * current round of events.
 */
public final class Repo {
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            return ChildKey.compareKeys(a, b);
        }
    };

    private final RepoInfo repoInfo;
    private final DatabaseConfig config;
    private final FirebaseDatabase database;
    private final List<EventRegistration> registrations = new CopyOnWriteArrayList<>();
    private Object root;
    private boolean raising;
    private boolean dirty;

    Repo(RepoInfo repoInfo, DatabaseConfig config, FirebaseDatabase database) {
        this.repoInfo = repoInfo;
        this.config = config;
        this.database = database;
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public void scheduleNow(Runnable runnable) {
        runnable.run();
    }

    /** The node at path, or the children that the query shows there. */
    @SuppressWarnings("unchecked")
    public synchronized Node query(QuerySpec spec) {
        Node node = new Node(root).getChild(spec.getPath());
        if (spec.getParams().isDefault() || node.isLeafNode()) {
            return spec.getParams().isDefault() || node.isEmpty() ? node : Node.EMPTY;
        }
        Map<String, Object> children = spec.getParams().apply((Map<String, Object>) node.getRawValue());
        return new Node(children.isEmpty() ? null : children);
    }

    public synchronized void setValue(Path path, Object value, DatabaseReference.CompletionListener onComplete) {
        Object plain = resolve(CustomClassMapper.convertToPlainJavaTypes(value), System.currentTimeMillis());
        root = set(root, path, 0, plain);
        // The completion listener runs before any listener hears the write. In Firebase, local
        // listeners fire at once, and completion comes only after the server confirms the write.
        complete(onComplete, path);
        raiseEvents();
    }

    public synchronized void updateChildren(Path path, CompoundWrite updates, DatabaseReference.CompletionListener onComplete, Map<String, Object> unparsedUpdates) {
        long now = System.currentTimeMillis();
        for (Map.Entry<Path, Node> write : updates.getWrites().entrySet()) {
            root = set(root, path.child(write.getKey()), 0, resolve(write.getValue().getRawValue(), now));
        }
        complete(onComplete, path);
        raiseEvents();
    }

    /**
     * Runs the handler on the current value at path; a successful result is written. The
     * handler's onComplete gets no error, whether it committed and the value at path.
     */
    public synchronized void startTransaction(Path path, Transaction.Handler handler, boolean fireLocalEvents) {
        // fireLocalEvents is ignored, and the handler runs exactly once on the stored value.
        // Firebase may run the handler again on conflicts and honours fireLocalEvents.
        MutableData data = new MutableData(new Node(root).getChild(path).getValue());
        Transaction.Result result = handler.doTransaction(data);
        if (result.isSuccess()) {
            root = set(root, path, 0, resolve(CustomClassMapper.convertToPlainJavaTypes(result.getValue()), System.currentTimeMillis()));
            raiseEvents();
        }
        DatabaseReference ref = new DatabaseReference(this, path);
        handler.onComplete(null, result.isSuccess(), new DataSnapshot(ref, new IndexedNode(new Node(root).getChild(path))));
    }

    public synchronized void addEventCallback(EventRegistration registration) {
        registrations.add(registration);
        if (raising) {
            dirty = true;
        } else {
            registration.update(query(registration.getQuerySpec()));
        }
    }

    public synchronized void removeEventCallback(EventRegistration registration) {
        registrations.remove(registration);
    }

    private void complete(DatabaseReference.CompletionListener onComplete, Path path) {
        if (onComplete != null) {
            onComplete.onComplete((DatabaseError) null, new DatabaseReference(this, path));
        }
    }

    private void raiseEvents() {
        if (raising) {
            dirty = true;
            return;
        }
        raising = true;
        try {
            do {
                dirty = false;
                for (EventRegistration registration : registrations) {
                    if (registrations.contains(registration)) {
                        registration.update(query(registration.getQuerySpec()));
                    }
                }
            } while (dirty);
        } finally {
            raising = false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object value, long now) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if ("timestamp".equals(map.get(".sv")) && map.size() == 1) {
                return now;
            }
            Map<String, Object> result = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object child = resolve(entry.getValue(), now);
                // Dropping ".priority" loses the priority. Firebase keeps it as the node's
                // priority.
                if (child != null && !entry.getKey().equals(".priority")) {
                    result.put(entry.getKey(), child);
                }
            }
            return result.isEmpty() ? null : result;
        }
        return value;
    }

    /** Returns node with value set at path (from index on); empty maps on the way are dropped. */
    @SuppressWarnings("unchecked")
    private static Object set(Object node, Path path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        String key = path.getKey(index);
        Object child = set(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }
}
