// Stand-in for Firebase core's FirebaseNoSignedInUserException (com.google.firebase:firebase-common).
package com.google.firebase.internal.api;

import com.google.firebase.FirebaseException;

/** An auth token was asked for while no user is signed in. */
public final class FirebaseNoSignedInUserException extends FirebaseException {
    public FirebaseNoSignedInUserException(String message) {
        super(message);
    }
}
