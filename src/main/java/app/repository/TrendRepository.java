/*
 * Reads trending topics from the realtime database as a Single. One query fetches only the newest
 * day's node, and a map step turns that country's positive room totals into TrendingTopic objects
 * sorted by total.
 */
package app.repository;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Query;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import model.TrendingTopic;
import reflection.FirebaseHelpers;

/**
 * The trending rooms of a country: the rooms whose message totals the counters wrote under the
 * newest day of totalcounters/<day>/<countryCode>/<roomId>, busiest first. No viewer count is
 * kept there, so every topic has 0 viewers.
 */
public final class TrendRepository {

    public final Single<List<TrendingTopic>> getTrendingTopics(final String countryCode) {
        // The days are yyyyMMdd keys, so the last one in key order is the newest.
        Query newestDay = FirebaseHelpers.getReference("totalcounters").orderByKey().limitToLast(1);
        // The whole newest day is downloaded once, with every country in it; the map step then
        // keeps only the requested country.
        Single<DataSnapshot> days = FirebaseHelpers.observeSingleValueEvent(newestDay);
        return days.map(new Function<DataSnapshot, List<TrendingTopic>>() {
            @Override
            public List<TrendingTopic> apply(DataSnapshot days) {
                List<TrendingTopic> topics = new ArrayList<>();
                // limitToLast(1) leaves at most one day, so this loop runs once. When
                // totalcounters is empty it does not run at all and the result is an empty list.
                for (DataSnapshot day : days.getChildren()) {
                    for (DataSnapshot room : day.child(countryCode).getChildren()) {
                        // A missing value reads as null; null, zero and negative totals are all
                        // skipped.
                        Long total = room.getValue(Long.class);
                        if (total != null && total > 0) {
                            topics.add(new TrendingTopic(room.getKey(), total.intValue(), 0));
                        }
                    }
                }
                // Descending by count, so totals 3, 10, 7 become 10, 7, 3. List.sort is stable, so
                // equal totals keep the order they were read in.
                topics.sort((first, second) -> Integer.compare(second.messagesCount, first.messagesCount));
                return topics;
            }
        });
    }
}
