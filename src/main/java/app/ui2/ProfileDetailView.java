/*
 * Declares the profile screen's calls. Picture, progress and the two action sets each come as
 * paired show and hide methods, while name, description and uid can only be shown.
 */
package app.ui2;

/**
 * The profile detail screen: the user's name, description and picture, and the actions that fit
 * the viewer (owner or visitor).
 */
public interface ProfileDetailView {

    void hideOwnerActions();

    void showVisitorActions();

    void hideVisitorActions();

    void showUid(final String uid);

    void showLoadError();

    void hideProgress();

    void showProgress();

    void showDescription(String description);

    void onDescriptionSaved();

    /** The user has no picture. */
    void hidePicture();

    void showName(final String name);

    /** Shows the picture at this URL. */
    void showPicture(final String imageUrl);

    void showLoginRequired();

    void openConversation();
}
