/*
 * Stand-in for FirebaseUI Auth's IdpResponse, which no registry serves: the outcome of a sign-in
 * flow as its result intent carries it.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import java.io.Serializable;

/** Which provider signed the user in, or why the flow failed. */
public final class IdpResponse implements Serializable {
    private static final String EXTRA_IDP_RESPONSE = "extra_idp_response";

    private final String providerType;
    private final FirebaseUiException error;

    private IdpResponse(String providerType, FirebaseUiException error) {
        this.providerType = providerType;
        this.error = error;
    }

    public static IdpResponse forSuccess(String providerType) {
        return new IdpResponse(providerType, null);
    }

    public static Intent getErrorIntent(Exception e) {
        FirebaseUiException error = e instanceof FirebaseUiException ? (FirebaseUiException) e : new FirebaseUiException(0, e);
        return new IdpResponse(null, error).toIntent();
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return resultIntent == null ? null : (IdpResponse) resultIntent.getSerializableExtra(EXTRA_IDP_RESPONSE);
    }

    public Intent toIntent() {
        // Carries the response as a Serializable extra; FirebaseUI's IdpResponse is Parcelable.
        return new Intent().putExtra(EXTRA_IDP_RESPONSE, this);
    }

    public String getProviderType() {
        return providerType;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
