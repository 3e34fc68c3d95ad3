package app.chat;

import ag.ErrorLogger;
import app.contract.SearchContract;
import app.ui2.SuggestionsView;
import y8.MessageDataSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SearchPresenter implements SearchContract {
    public final MessageDataSource rooms;

    public final SuggestionsView searchView;

    public SearchPresenter(MessageDataSource rooms, SuggestionsView searchView) {
        this.rooms = rooms;
        this.searchView = searchView;
    }

    @Override
    public final void search(String query) {
        // A bare "#" shows a fixed list without querying rooms.
        if (Objects.equals(query, "#")) {
            this.searchView.showSuggestions((List) uk.k_2.z);
        } else {
            String filter = query;
            // Prepared the same way RoomPresenter.openRoom prepares a room name.
            if (kl.j_2.K(query, "#", false)) {
                filter = kl.j_2.I(query);
            }

            sj.o_2 suggestions = this.rooms.f(filter);

            dl.i_2.h(suggestions, new SearchResultBuilder(filter, this));
        }
    }
    /**
     * Builds the suggestion list. When the results lack the exact query, "#query" comes first,
     * followed by the results.
     */
    final class SearchResultBuilder extends dl.j_2 implements cl.p_2 {
        private final String query;

        private final SearchPresenter owner;

        public SearchResultBuilder(String query, SearchPresenter owner) {
            super(2);
            this.query = query;
            this.owner = owner;
        }

        public final Object k(List allTopics, Throwable ex) {

            if (ex == null) {
                ArrayList result = new ArrayList();
                boolean missingQuery;
                // The match is exact, so for query "news" the list ["news"] adds no extra entry,
                // but ["News"] does.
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
                    // After the list derived from allTopics, every topic is appended again with
                    // "#" in front. For ["news"], "#news" is appended.
                    topics = new ArrayList<>(uk.e_2.J(allTopics));
                    for (Object topic : allTopics) {
                        topics.add("#" + (String) topic);
                    }
                } else {
                    topics = null;
                }
                Objects.requireNonNull(topics);
                result.addAll(topics);
                // The view receives a new list on every call, never one it was given earlier.
                owner.searchView.showSuggestions(result);
            } else {
                ErrorLogger.g(ex);
            }

            return tk.i_2.a;
        }

        @Override
        public Object k(Object t1, Object t2) {

            return this.k((List) t1, (Throwable) t2);

        }
    }
}
