/*
 * Turns typed text into room suggestions. search drops one leading "#", queries rooms.searchRooms
 * with the rest and hands the result to SearchResultBuilder. SearchResultBuilder prefixes each key
 * with "#" and shows the list on searchView. When the searched key is not in the results, it is
 * placed first. A lookup error is logged and the view is left as it was.
 */
package app.chat;

import app.contract.SearchContract;
import app.logging.ErrorLogger;
import app.ui2.SuggestionsView;
import datasource.RoomDataSource;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import reflection.ReflectionHelpers;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Suggests rooms whose key starts with the typed text. */
public final class SearchPresenter implements SearchContract {
    public final RoomDataSource rooms;

    public final SuggestionsView searchView;

    public SearchPresenter(RoomDataSource rooms, SuggestionsView searchView) {
        this.rooms = rooms;
        this.searchView = searchView;
    }

    @Override
    public final void search(String query) {
        // A bare "#" shows no suggestions, without querying rooms.
        if (Objects.equals(query, "#")) {
            this.searchView.showSuggestions(CollectionsKt.emptyList());
        } else {
            // For "#ne" the filter is "ne"; a query without "#", such as "ne", is used as given.
            String filter = query;
            if (StringsKt.startsWith(query, "#", false)) {
                filter = StringsKt.removePrefix(query, "#");
            }

            Single suggestions = this.rooms.searchRooms(filter);

            // The stripped filter is passed on, not the raw query, so SearchResultBuilder compares
            // against the same text that was searched.
            ReflectionHelpers.subscribeWithCallback(suggestions, new SearchResultBuilder(filter, this));
        }
    }
    final class SearchResultBuilder extends Lambda implements Function2 {
        private final String query;

        private final SearchPresenter owner;

        public SearchResultBuilder(String query, SearchPresenter owner) {
            super(2);
            this.query = query;
            this.owner = owner;
        }

        /**
         * Example: filter "ne" with results ["news","net"] shows ["#ne","#news","#net"]. Filter
         * "news" with ["news"] shows only ["#news"], because the key is already in the list.
         */
        public final Object k(List allTopics, Throwable ex) {

            if (ex == null) {
                ArrayList result = new ArrayList();
                boolean missingQuery;
                // A null list counts as containing the query, so nothing is added in front.
                // requireNonNull below then throws for that null list.
                if (allTopics != null && !allTopics.contains(query)) {
                    missingQuery = true;
                } else {
                    missingQuery = false;
                }

                if (missingQuery) {
                    result.add("#" + query);
                }

                ArrayList<String> topics;
                if (allTopics != null) {
                    // Every topic is listed with "#" in front. For ["news"], "#news".
                    topics = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allTopics, 10));
                    for (Object topic : allTopics) {
                        topics.add("#" + (String) topic);
                    }
                } else {
                    topics = null;
                }
                Objects.requireNonNull(topics);
                result.addAll(topics);
                owner.searchView.showSuggestions(result);
            } else {
                // The view is not updated on error, so the previous suggestions stay on screen.
                ErrorLogger.log(ex);
            }

            return Unit.INSTANCE;
        }

        @Override
        public Object invoke(Object t1, Object t2) {

            return this.k((List) t1, (Throwable) t2);

        }
    }
}
