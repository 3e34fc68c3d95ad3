/*
 * Stand-in for FirebaseUI Auth's IntentRequiredException, which no registry serves: a step of a
 * sign-in flow that needs another screen, started for a result.
 */
package com.firebase.ui.auth.data.model;

import android.content.Intent;

import com.firebase.ui.auth.FirebaseUiException;

/** The screen to start and its request code. */
public class IntentRequiredException extends FirebaseUiException {
    private final Intent intent;
    private final int requestCode;

    public IntentRequiredException(Intent intent, int requestCode) {
        super(0, "Intent required");
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
