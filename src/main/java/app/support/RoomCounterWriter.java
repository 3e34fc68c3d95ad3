/*
 * Increments a room's counter under counters/<timestamp>/<countryCode>/<roomId> by adding to one
 * of several shard children chosen at random, so concurrent writers usually touch different nodes.
 * TotalCountCalculator later sums those shards. The write runs as a database transaction through
 * CounterIncrementTransaction, which completes or fails the emitter.
 */
package app.support;

import com.google.firebase.database.DatabaseReference;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import reflection.FirebaseHelpers;

/** Adds a count to a randomly chosen counter shard of a room. */
public final class RoomCounterWriter implements CompletableOnSubscribe {
    public final String timestamp;
    public final String countryCode;
    public final String roomId;
    public final int count;

    public RoomCounterWriter(String timestamp, String countryCode, String roomId, int count) {
        this.timestamp = timestamp;
        this.countryCode = countryCode;
        this.roomId = roomId;
        this.count = count;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(timestamp, "$timestamp");
        Intrinsics.checkNotNullParameter(countryCode, "$countryCode");
        Intrinsics.checkNotNullParameter(roomId, "$roomId");
        // Kotlin's IntRange is inclusive, so the shard key is one of six values, 0 through 5. For
        // example, a pick of 3 gives counters/<timestamp>/<countryCode>/<roomId>/3.
        IntRange shard = new IntRange(0, 5);
        Random random = Random.Default;
        StringBuilder sb = new StringBuilder();
        sb.append("counters/");
        sb.append(timestamp);
        sb.append("/");
        sb.append(countryCode);
        sb.append("/");
        sb.append(roomId);
        sb.append("/");
        sb.append(RangesKt.random(shard, random));
        DatabaseReference shardReference = FirebaseHelpers.getReference(sb.toString());
        shardReference.runTransaction(new CounterIncrementTransaction(count, emitter));
    }
}
