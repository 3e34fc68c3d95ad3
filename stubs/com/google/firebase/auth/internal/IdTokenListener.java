// Stand-in for Firebase Auth's internal IdTokenListener (com.google.firebase:firebase-auth-interop).
package com.google.firebase.auth.internal;

import com.google.firebase.internal.InternalTokenResult;

/** Told of each new ID token of the signed-in user. */
public interface IdTokenListener {
    void onIdTokenChanged(InternalTokenResult tokenResult);
}
