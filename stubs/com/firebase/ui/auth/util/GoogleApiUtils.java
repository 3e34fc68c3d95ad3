/*
 * Stand-in for FirebaseUI Auth's GoogleApiUtils, which no registry serves.
 */
package com.firebase.ui.auth.util;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;

/** The Google API clients that the sign-in flow uses. */
public final class GoogleApiUtils {

    private GoogleApiUtils() {
    }

    /**
     * No options here; FirebaseUI forces the save dialog.
     */
    public static CredentialsClient getCredentialsClient(Context context) {
        return Credentials.getClient(context);
    }
}
