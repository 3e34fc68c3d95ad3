/*
 * Stand-in for FirebaseUI Auth's ProviderAvailability, which no registry serves. The sign-in
 * stand-in signs users in locally, never through Facebook, so Facebook counts as not available.
 */
package com.firebase.ui.auth.util.data;

/** Which sign-in providers' SDKs the app has. */
public final class ProviderAvailability {
    /**
     * Fixed; FirebaseUI checks for Facebook's SDK.
     */
    public static final boolean IS_FACEBOOK_AVAILABLE = false;

    private ProviderAvailability() {
    }
}
