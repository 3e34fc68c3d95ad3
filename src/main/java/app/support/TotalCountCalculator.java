/*
 * Sums every child under a room's shard node, the shards that RoomCounterWriter increments. It
 * then writes the total to totalcounters/<timestamp>/<countryCode>/<roomId> and returns the write
 * source from FirebaseHelpers.setValue.
 */
package app.support;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import reflection.FirebaseHelpers;

/** Sums all counter shards of a room and stores the total. */
public final class TotalCountCalculator implements Function {
    public final String timestamp;
    public final String countryCode;
    public final String roomId;

    public TotalCountCalculator(String timestamp, String countryCode, String roomId) {
        this.timestamp = timestamp;
        this.countryCode = countryCode;
        this.roomId = roomId;
    }

    @Override
    public final Object apply(Object shards) {
        DataSnapshot dataSnapshot = (DataSnapshot) shards;
        Intrinsics.checkNotNullParameter(timestamp, "$timestamp");
        Intrinsics.checkNotNullParameter(countryCode, "$countryCode");
        Intrinsics.checkNotNullParameter(roomId, "$roomId");
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        int total = 0;
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            // Each child is converted to Integer, and a child whose value converts to null adds 0.
            // For example, shards holding 2, nothing and 5 give a total of 7.
            Integer shard = (Integer) CustomClassMapper.convertToCustomClass(snapshot.node.getNode().getValue(), new ShardTypeRef());
            total += shard != null ? shard.intValue() : 0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("totalcounters/");
        sb.append(timestamp);
        sb.append("/");
        sb.append(countryCode);
        sb.append("/");
        sb.append(roomId);
        // The total replaces any earlier value at this path rather than adding to it.
        return FirebaseHelpers.setValue(FirebaseHelpers.getReference(sb.toString()), total);
    }
}
