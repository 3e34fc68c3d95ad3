// Stand-in for Firebase core's internal InternalTokenResult (com.google.firebase:firebase-common).
package com.google.firebase.internal;

/** An ID token as Auth hands it to other Firebase parts. */
public final class InternalTokenResult {
    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
