// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/** A location of the tree: read it, write it, or make a child under a new push id. */
public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    /** Told when a write ends; the error is null on success. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public DatabaseReference(Repo repo, Path path) {
        super(repo, path, QueryParams.DEFAULT_PARAMS, false);
    }

    public DatabaseReference child(String pathString) {
        if (path.isEmpty()) {
            Validation.validateRootPathString(pathString);
        } else {
            Validation.validatePathString(pathString);
        }
        return new DatabaseReference(repo, path.child(new Path(pathString)));
    }

    /**
     * A child under a new key: 8 characters of the time in milliseconds and 12 random ones, so
     * that keys sort in the order they were made.
     */
    public DatabaseReference push() {
        char[] id = new char[20];
        synchronized (DatabaseReference.class) {
            // Uses the device clock, whereas Firebase's push takes the server-adjusted time from
            // its repo.
            long now = System.currentTimeMillis();
            boolean sameTime = now == lastPushTime;
            lastPushTime = now;
            for (int i = 7; i >= 0; i--) {
                id[i] = PUSH_CHARS.charAt((int) (now % 64));
                now /= 64;
            }
            if (!sameTime) {
                for (int i = 0; i < 12; i++) {
                    lastRandChars[i] = RANDOM.nextInt(64);
                }
            } else {
                int i = 11;
                while (i >= 0 && lastRandChars[i] == 63) {
                    lastRandChars[i] = 0;
                    i--;
                }
                if (i >= 0) {
                    lastRandChars[i]++;
                }
            }
            for (int i = 0; i < 12; i++) {
                id[8 + i] = PUSH_CHARS.charAt(lastRandChars[i]);
            }
        }
        return new DatabaseReference(repo, path.child(new Path(new String(id))));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.getBack().asString();
    }

    public DatabaseReference getParent() {
        Path parent = path.getParent();
        return parent == null ? null : new DatabaseReference(repo, parent);
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(repo, Path.getEmptyPath());
    }

    public Task<Void> setValue(Object value) {
        ValidationPath.validateWithObject(path, value);
        repo.setValue(path, value, null);
        // The task is complete at once, whereas Firebase's task completes only when the server
        // acknowledges the write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<Path, Node> writes = new TreeMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            Path child = new Path(entry.getKey());
            ValidationPath.validateWithObject(path.child(child), entry.getValue());
            writes.put(child, NodeUtilities.NodeFromJSON(entry.getValue()));
        }
        repo.updateChildren(path, CompoundWrite.fromPathMerge(writes), null, update);
        return Tasks.forResult(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        Validation.validateWritablePath(path);
        repo.startTransaction(path, handler, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).repo == repo && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return repo.getDatabase().repoInfo + path.toString();
    }
}
