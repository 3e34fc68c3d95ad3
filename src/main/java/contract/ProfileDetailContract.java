/*
 * Calls the profile detail screen makes on its presenter: loading, refreshing, editing the
 * description and messaging.
 */
package contract;

/** What the profile detail screen asks of its presenter. */
public interface ProfileDetailContract {
    void loadProfile(String userUid);

    /** Loads the profile shown last again. */
    void refresh();

    /** Saves the signed-in user's own description. */
    void updateDescription(String description);

    void showUid();

    void onMessageClick();
}
