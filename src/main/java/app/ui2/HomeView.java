/*
 * Declares the home screen's calls. Two methods switch the menu by sign-in state, and each open
 * method takes the key or id of what it opens.
 */
package app.ui2;

/**
 * The home screen: its menu by login state, sign-in and its messages, and the screens it opens.
 */
public interface HomeView {

    void showLoggedInMenu();

    void openSettings();

    void openRoom(final String roomKey);

    void openProfile(final String userId);

    void showLoggedOutMenu();

    void showUnknownError();

    void openPrivateChats();

    void startSignIn(final String privacyPolicy, final String termsAndConditions);

    void showLoginError();

    void restartApp();

    void showSignOutError();

    void showWelcome();
}
