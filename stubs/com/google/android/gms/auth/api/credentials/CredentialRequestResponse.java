/*
 * Stand-in for play-services-auth's CredentialRequestResponse (Smart Lock), which no registry serves.
 */
package com.google.android.gms.auth.api.credentials;

/** The answer to a credential request; none is ever found here. */
public final class CredentialRequestResponse {
    private CredentialRequestResponse() {
    }
}
