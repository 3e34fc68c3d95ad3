/*
 * Runs a write, a single read and a computed write in strict sequence, and the first write starts
 * only when the returned Completable is subscribed.
 */
package app.support;

import io.reactivex.Completable;

import reflection.FirebaseHelpers;

/**
 * Writes a room's message count to the server: into one of the room's counter shards of the day
 * and country, then the shards' sum into the room's total.
 */
public final class CounterReporter {

    public final Completable sendCounter(String timestamp, String countryCode, String roomId, int count) {
        // andThen subscribes the read only after the writer completes, and an error in either step
        // ends the chain before any total is written.
        return Completable.create(new RoomCounterWriter(timestamp, countryCode, roomId, count))
                .andThen(FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("counters/" + timestamp + "/" + countryCode + "/" + roomId)))
                .flatMapCompletable(new TotalCountCalculator(timestamp, countryCode, roomId));
    }
}
