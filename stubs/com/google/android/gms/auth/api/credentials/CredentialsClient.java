/*
 * Stand-in for play-services-auth's CredentialsClient (Smart Lock), which no registry serves. It
 * keeps no credentials, so there is no automatic sign-in to turn off.
 */
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The saved credentials of this device. */
public final class CredentialsClient {

    CredentialsClient() {
    }

    public Task<Void> disableAutoSignIn() {
        return Tasks.forResult(null);
    }
}
