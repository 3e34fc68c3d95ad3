// Stand-in for Realtime Database's core TokenProvider (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

/** Where the database gets the user's auth token from. */
public interface TokenProvider {

    /** Told of each new token. */
    interface TokenChangeListener {
        void onTokenChange(String token);
    }

    /** Told the token asked for: none while signed out, or why it could not be had. */
    interface GetTokenCompletionListener {
        void onSuccess(String token);

        void onError(String error);
    }
}
