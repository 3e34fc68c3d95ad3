// Stand-in for Firebase Realtime Database's core.utilities.Utilities (com.google.firebase:firebase-database).
package com.google.firebase.database.core.utilities;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

/** URL parsing, assertions and the task behind a write's completion listener. */
public final class Utilities {
    private Utilities() {
    }

    public static ParsedUrl parseUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || uri.getScheme() == null) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        ParsedUrl parsed = new ParsedUrl();
        // Only the host and scheme are kept. Firebase's parser also takes the namespace, from the
        // ns query parameter or from the host's first label.
        parsed.repoInfo = new RepoInfo(uri.getHost(), "https".equals(uri.getScheme()));
        String path = uri.getPath();
        parsed.path = new Path(path == null ? "" : path);
        return parsed;
    }

    public static void hardAssert(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }

    /**
     * With a null listener, returns a task and the listener that completes it: with null on
     * success, with the error's exception on failure.
     */
    public static Pair<Task<Void>, DatabaseReference.CompletionListener> wrapOnComplete(DatabaseReference.CompletionListener optListener) {
        if (optListener != null) {
            return new Pair<>(null, optListener);
        }
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        DatabaseReference.CompletionListener listener = new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                if (error == null) {
                    source.setResult(null);
                } else {
                    source.setException(error.toException());
                }
            }
        };
        return new Pair<>(source.getTask(), listener);
    }
}
