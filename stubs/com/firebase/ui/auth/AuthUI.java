/*
 * Stand-in for FirebaseUI Auth's AuthUI, which no registry serves: the providers that a sign-in
 * screen offers, for the Firebase stand-in's app.
 */
package com.firebase.ui.auth;

import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Entry point of the sign-in UI for one FirebaseApp. */
public final class AuthUI {
    public static final Set<String> SUPPORTED_PROVIDERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "google.com", "facebook.com", "twitter.com", "github.com", "password", "phone", "anonymous", "emailLink")));
    public static final Set<String> SOCIAL_PROVIDERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "google.com", "facebook.com", "twitter.com", "github.com")));

    public final FirebaseApp mApp;

    private AuthUI(FirebaseApp app) {
        this.mApp = app;
    }

    public static AuthUI getInstance(FirebaseApp app) {
        // Makes a new AuthUI on every call; FirebaseUI caches one per FirebaseApp and returns
        // that.
        return new AuthUI(app);
    }

    /** One sign-in provider, made by its builder. */
    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdpConfig && ((IdpConfig) other).providerId.equals(providerId);
        }

        @Override
        public int hashCode() {
            return providerId.hashCode();
        }

        /** Builds the config of one provider. */
        public static class Builder {
            private final String providerId;

            protected Builder(String providerId) {
                // Takes any providerId; FirebaseUI throws IllegalArgumentException for an id
                // outside its supported providers.
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        /** Email and password. */
        public static final class EmailBuilder extends Builder {
            public EmailBuilder() {
                super("password");
            }
        }

        /** Facebook login. */
        public static final class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super("facebook.com");
            }
        }

        /** Google sign-in. */
        public static final class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super("google.com");
            }
        }

        /** Phone number. */
        public static final class PhoneBuilder extends Builder {
            public PhoneBuilder() {
                super("phone");
            }
        }
    }
}
