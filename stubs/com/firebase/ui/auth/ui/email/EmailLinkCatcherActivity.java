/*
 * Stand-in for FirebaseUI Auth's EmailLinkCatcherActivity, which no registry serves. The app asks
 * for no email link sign-in, so this screen is never started; it has no content of its own.
 */
package com.firebase.ui.auth.ui.email;

import com.firebase.ui.auth.ui.HelperActivityBase;

/** The screen that signs in with an email link. */
public class EmailLinkCatcherActivity extends HelperActivityBase {
}
