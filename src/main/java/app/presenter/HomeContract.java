/*
 * Declares the callbacks the home activity forwards to its presenter: resume, the sign-in result,
 * each menu item's click, and incoming links.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import com.firebase.ui.auth.FirebaseUiException;
import com.ixvonia.jalrerio.view.impl.HomeActivity;

/**
 * The home screen's presenter: the menu for the login state, sign-in and sign-out, the screens the
 * menu opens, and the links the app is opened with.
 */
public interface HomeContract {

    /** Opens the room or the profile that the intent's link names. */
    void handleIntent(Intent intent, HomeActivity activity);

    void onResume();

    void onLoginSuccess();

    /** The error is null when the user left the sign-in screen. */
    void onLoginError(FirebaseUiException error);

    /**
     * Begins sign-in; the outcome is reported separately through onLoginSuccess or onLoginError.
     */
    void onLoginClick();

    /** Signs out; the context is the one the sign-out runs in. */
    void onLogoutClick(Context context);

    void onSettingsClick();

    /**
     * Profile, settings and private chats each get their own click callback without arguments.
     */
    void onProfileClick();

    void onPrivateChatsClick();
}
