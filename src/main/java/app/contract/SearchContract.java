/*
 * Lets the search box pass its query to the presenter.
 */
package app.contract;

/** Room search as the search box uses it. */
public interface SearchContract {
    void search(String query);
}
