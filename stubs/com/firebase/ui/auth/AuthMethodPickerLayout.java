/*
 * Stand-in for FirebaseUI Auth's AuthMethodPickerLayout, which no registry serves: the app's own
 * sign-in layout and which of its views starts each provider.
 */
package com.firebase.ui.auth;

import java.util.Map;

/** A custom layout for the sign-in method picker. */
public final class AuthMethodPickerLayout {
    public int mMainLayout;
    public int mTosPpView = -1;
    public Map<String, Integer> mProvidersButton;
}
