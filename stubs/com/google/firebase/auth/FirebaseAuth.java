// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth): the current user of
// the default app and the listeners told when it changes, in process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Signing in makes a local user: anonymously with a new uid, or with a custom token, which the
 * stand-in takes as the uid itself (with optional name and email after "|": "uid|name|email").
 * Auth-state listeners hear the state when added and after each sign-in and sign-out, on the
 * caller's thread.
 */
public final class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> instances = new WeakHashMap<>();

    private final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    /** Hears sign-in and sign-out. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (instances) {
            FirebaseAuth auth = instances.get(app);
            if (auth == null) {
                auth = new FirebaseAuth();
                instances.put(app, auth);
            }
            return auth;
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        authStateListeners.remove(listener);
    }

    public Task<AuthResult> signInAnonymously() {
        // Always makes a new user, unlike Firebase, which returns the anonymous user already
        // signed in.
        return signIn(new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), null, null));
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String[] parts = token.split("\\|", -1);
        return signIn(new FirebaseUser(parts[0], parts.length > 1 ? parts[1] : null, parts.length > 2 ? parts[2] : null));
    }

    /**
     * A sign-in that finished in another app while this one was away, kept for an hour. Every
     * sign-in here finishes in the app, so none is pending.
     */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private Task<AuthResult> signIn(final FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        // The task is already complete when returned, whereas Firebase completes it only after a
        // server round trip.
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AuthCredential getCredential() {
                return null;
            }
        });
    }

    private void notifyListeners() {
        for (AuthStateListener listener : authStateListeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
