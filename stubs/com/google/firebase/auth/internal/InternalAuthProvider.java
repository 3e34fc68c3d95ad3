// Stand-in for Firebase Auth's internal InternalAuthProvider (com.google.firebase:firebase-auth-interop).
package com.google.firebase.auth.internal;

/** What other Firebase parts use of Auth: being told of each new ID token. */
public interface InternalAuthProvider {
    void addIdTokenListener(IdTokenListener listener);
}
