/*
 * Collects the child keys of a search snapshot into a new ArrayList on every call, so each caller
 * gets its own list.
 */
package functions;

import com.google.firebase.database.DataSnapshot;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/** The keys of the rooms that a search found, in key order. */
public final class SearchResultMapper implements Function<DataSnapshot, List<String>> {
    public static final SearchResultMapper INSTANCE = new SearchResultMapper();

    @Override
    public List<String> apply(DataSnapshot snapshot) {
        // A snapshot without children yields an empty list rather than an error.
        List<String> keys = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            keys.add(child.getKey());
        }
        return keys;
    }
}
