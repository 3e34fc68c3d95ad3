// Stand-in for Firebase Auth's AuthCredential (com.google.firebase:firebase-auth).
package com.google.firebase.auth;

/** What a provider signed the user in with. */
public abstract class AuthCredential {
    public abstract String getProvider();
}
