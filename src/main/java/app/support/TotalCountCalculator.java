package app.support;

import reflection.FirebaseHelpers;

/** Sums all counter shards of a room and stores the total. */
public final class TotalCountCalculator implements wj.f_2 {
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
        kg.b_2 dataSnapshot = (kg.b_2) obj;
        f4.c_2.x(timestamp2, "$timestamp");
        f4.c_2.x(countryCode2, "$countryCode");
        f4.c_2.x(roomId2, "$roomId");
        f4.c_2.x(dataSnapshot, "dataSnapshot");
        int total = 0;
        // Missing or null shard values count as 0. For example, shards 3, null and 4 give a total
        // of 7.
        for (kg.b_2 snapshot : dataSnapshot.c()) {
            Integer num = (Integer) tg.a_2.b(snapshot.a.z.getValue(), new RawValueLoader());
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
        return FirebaseHelpers.setValue(FirebaseHelpers.getDatabaseByUrl(sb.toString()), total);
    }
}
