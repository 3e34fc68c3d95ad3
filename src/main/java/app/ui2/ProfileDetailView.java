package app.ui2;

/**
 * The profile detail screen: the user's name, description and picture, and the actions that fit
 * the viewer (owner or visitor).
 */
public interface ProfileDetailView {

    void hideOwnerActions();

    void showVisitorActions();

    void hideVisitorActions();

    void setText(final String text);

    void reset();

    void enable();

    void disable();

    /** Shows the description. */
    void setError(String error);

    void onDescriptionSaved();

    /** The user has no picture. */
    void requestFocus();

    /** Shows the name. */
    void setPlaceholder(final String hint);

    /** Shows the picture at this URL. */
    void setSuffix(final String country);

    void showLoginRequired();

    void openConversation();
}
