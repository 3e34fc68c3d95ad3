/*
 * Stand-in for play-services-auth's GoogleSignIn, which no registry serves.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/** Entry point of Google sign-in. */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
