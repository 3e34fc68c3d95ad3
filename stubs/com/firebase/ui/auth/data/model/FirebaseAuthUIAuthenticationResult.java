/*
 * Stand-in for FirebaseUI Auth's FirebaseAuthUIAuthenticationResult, which no registry serves.
 */
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.IdpResponse;

/** A sign-in flow's result code and response, as the activity result contract parses them. */
public final class FirebaseAuthUIAuthenticationResult {
    private final Integer resultCode;
    private final IdpResponse idpResponse;

    public FirebaseAuthUIAuthenticationResult(Integer resultCode, IdpResponse idpResponse) {
        this.resultCode = resultCode;
        this.idpResponse = idpResponse;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public IdpResponse getIdpResponse() {
        return idpResponse;
    }
}
