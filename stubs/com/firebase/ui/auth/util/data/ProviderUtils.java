/*
 * Stand-in for FirebaseUI Auth's ProviderUtils, which no registry serves.
 */
package com.firebase.ui.auth.util.data;

import com.firebase.ui.auth.AuthUI;

import java.util.List;

/** Looks up the providers of a flow. */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /** The config of that provider in the list, or null. */
    public static AuthUI.IdpConfig getConfigFromIdps(List<AuthUI.IdpConfig> idps, String id) {
        for (AuthUI.IdpConfig idp : idps) {
            if (idp.getProviderId().equals(id)) {
                return idp;
            }
        }
        return null;
    }

    /** The account type that saved credentials of a provider have, or null for one without. */
    public static String providerIdToAccountType(String providerId) {
        // Only Google maps here; FirebaseUI also maps Facebook, Twitter and others.
        return "google.com".equals(providerId) ? "https://accounts.google.com" : null;
    }
}
