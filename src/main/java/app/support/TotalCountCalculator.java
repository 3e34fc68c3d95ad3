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
    public final Object apply(Object obj) {
        String timestamp2 = this.timestamp;
        String countryCode2 = this.countryCode;
        String roomId2 = this.roomId;
        DataSnapshot dataSnapshot = (DataSnapshot) obj;
        Intrinsics.checkNotNullParameter(timestamp2, "$timestamp");
        Intrinsics.checkNotNullParameter(countryCode2, "$countryCode");
        Intrinsics.checkNotNullParameter(roomId2, "$roomId");
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        int total = 0;
        // Missing or null shard values count as 0. For example, shards 3, null and 4 give a total
        // of 7.
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            Integer num = (Integer) CustomClassMapper.convertToCustomClass(snapshot.node.getNode().getValue(), new RawValueLoader());
            total += num != null ? num.intValue() : 0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("totalcounters/");
        sb.append(timestamp2);
        sb.append("/");
        sb.append(countryCode2);
        sb.append("/");
        sb.append(roomId2);
        // The total overwrites totalcounters/<timestamp>/<countryCode>/<roomId> with a plain set.
        // It is not a transaction.
        return FirebaseHelpers.setValue(FirebaseHelpers.getReference(sb.toString()), total);
    }
}
