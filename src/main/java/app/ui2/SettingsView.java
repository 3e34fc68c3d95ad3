package app.ui2;

import java.util.List;

import model.Country;

/**
 * List of users by name, with loading, sorting, filtering and reactions.
 */
public interface SettingsView {

    void clearUsers();

    void addUser(final String userName);

    void refreshUsers();

    void showLoadingError();

    void hideUsers();

    void sortUsers();

    void loadUsers();

    void removeUser(String userName);

    void showEmpty();

    /**
     * Replaces the reactions of one user with the given list.
     */
    void setReactions(final String userName, final List<Country> countries);

    void reload();

    void addReaction(final Country reaction);

    void showSignedOut();

    void stop();

    void dispose();

    void selectUser(String selectedUser);

    void scrollTo(final int userPosition);

    void hideEmpty();

    void showLoader();

    void setFilter(final String text);

    void setQuery(String query);

    void setSortOrder(String orderByCreatedAt);
}
