/*
 * Stand-in for play-services-auth's GoogleSignInClient, which no registry serves. No Google
 * account is ever signed in here, so signing out has nothing to clear.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The Google account signed in to this app. */
public final class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
