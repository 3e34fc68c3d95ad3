/*
 * Stand-in for play-services-auth's Credentials (Smart Lock), which no registry serves.
 */
package com.google.android.gms.auth.api.credentials;

import android.content.Context;

/** Entry point of the saved-credentials API. */
public final class Credentials {

    private Credentials() {
    }

    public static CredentialsClient getClient(Context context) {
        return new CredentialsClient();
    }
}
