/*
 * Declares the calls a presenter makes on the favourites tab. The notifyItem methods take a single
 * list position for each row change instead of refreshing the whole list.
 */
package app.ui2;

/**
 * The favourite rooms tab: the list and its row changes, the login button, sign-in, progress and
 * errors, and opening a room.
 */
public interface FavoritesView {

    void notifyItemInserted(final int position);

    void showLoginButton();

    void showUnknownError();

    void notifyItemChanged(final int position);

    void hideProgress();

    void showProgress();

    void setUpList();

    void notifyItemRemoved(final int position);

    void openRoom(String roomId);

    void showLoginError();

    /**
     * The privacy policy and terms are passed as strings to the sign-in flow.
     */
    void startSignIn(final String privacyPolicy, final String termsAndConditions);

    void hideLoginButton();
}
