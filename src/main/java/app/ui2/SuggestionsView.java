/*
 * Receives a list of suggestion strings to display through one callback.
 */
package app.ui2;

import java.util.List;

public interface SuggestionsView {

    void showSuggestions(List<String> suggestions);
}
