// Stand-in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth).
package com.google.firebase.auth;

/** The outcome of a sign-in. */
public interface AuthResult {
    FirebaseUser getUser();

    /** The provider's credential; none for an anonymous or custom-token sign-in. */
    AuthCredential getCredential();
}
