/*
 * Stand-in for play-services-auth's GoogleSignInOptions, which no registry serves.
 */
package com.google.android.gms.auth.api.signin;

/** What a Google sign-in asks for. */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
