/*
 * Stand-in for FirebaseUI Auth's FlowParameters, which no registry serves: what a sign-in flow
 * was asked for, handed to KickoffActivity in its intent.
 */
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;

import java.io.Serializable;
import java.util.List;

/** The settings of one sign-in flow. */
public final class FlowParameters implements Serializable {
    public final String appName;
    public final List<AuthUI.IdpConfig> providers;
    public final int themeId;
    public final String termsOfServiceUrl;
    public final String privacyPolicyUrl;
    public final boolean enableCredentials;
    public final String emailLink;
    public final AuthMethodPickerLayout authMethodPickerLayout;

    public FlowParameters(String appName, List<AuthUI.IdpConfig> providers, AuthUI.IdpConfig defaultProvider, int themeId,
            int logoId, String termsOfServiceUrl, String privacyPolicyUrl, boolean enableCredentials, boolean enableHints,
            boolean enableAnonymousUpgrade, boolean alwaysShowProviderChoice, boolean lockOrientation, String emailLink,
            Object passwordResetSettings, AuthMethodPickerLayout authMethodPickerLayout) {
        // Only the fields below are kept; defaultProvider, logoId, enableHints,
        // enableAnonymousUpgrade, alwaysShowProviderChoice, lockOrientation and
        // passwordResetSettings are dropped, whereas FirebaseUI stores them all.
        this.appName = appName;
        this.providers = providers;
        this.themeId = themeId;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.enableCredentials = enableCredentials;
        this.emailLink = emailLink;
        this.authMethodPickerLayout = authMethodPickerLayout;
    }
}
