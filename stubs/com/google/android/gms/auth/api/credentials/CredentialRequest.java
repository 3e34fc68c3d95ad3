/*
 * Stand-in for play-services-auth's CredentialRequest (Smart Lock), which no registry serves.
 */
package com.google.android.gms.auth.api.credentials;

/** Which saved credentials to look up: passwords and accounts of the given types. */
public final class CredentialRequest {
    private CredentialRequest() {
    }

    /** Builds a request. */
    public static final class Builder {
        /**
         * Ignored here, as is setAccountTypes; the real request keeps both.
         */
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
