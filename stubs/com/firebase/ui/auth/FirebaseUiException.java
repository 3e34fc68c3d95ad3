/*
 * Stand-in for FirebaseUI Auth's FirebaseUiException, which no registry serves.
 */
package com.firebase.ui.auth;

/** Why a sign-in flow failed; codes as ErrorCodes gives them. */
public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public FirebaseUiException(int errorCode, Throwable cause) {
        // The message comes from cause here; FirebaseUI derives it from errorCode.
        super(cause);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
