package app.support;

import reflection.FirebaseHelpers;

/** Adds a count to a randomly chosen counter shard of a room. */
public final class RoomCounterWriter implements sj.d_2 {
    public final String timestamp;
    public final String countryCode;
    public final String roomId;
    public final int count;

    public RoomCounterWriter(String timestamp, String countryCode, String roomId, int newCount) {
        this.timestamp = timestamp;
        this.countryCode = countryCode;
        this.roomId = roomId;
        this.count = newCount;
    }

    @Override
    public final void c(sj.b_2 emitter) {
        String timestamp2 = this.timestamp;
        String countryCode2 = this.countryCode;
        String roomId2 = this.roomId;
        int newCount = this.count;
        f4.c_2.x(timestamp2, "$timestamp");
        f4.c_2.x(countryCode2, "$countryCode");
        f4.c_2.x(roomId2, "$roomId");
        // The shard index comes from the bounds 0 and 5. Spreading increments over several child
        // nodes keeps concurrent writers for one room off a single node.
        hl.c_2 shard = new hl.c_2(0, 5);
        fl.c_2.a_2 random = fl.c_2.z;
        StringBuilder sb = new StringBuilder();
        sb.append("counters/");
        sb.append(timestamp2);
        sb.append("/");
        sb.append(countryCode2);
        sb.append("/");
        sb.append(roomId2);
        sb.append("/");
        // Path example: counters/<timestamp>/<countryCode>/<roomId>/<shard>.
        sb.append(a0.f_2.n(shard));
        kg.h_2 firebaseDatabase = FirebaseHelpers.getDatabaseByUrl(sb.toString());
        CounterIncrementTransaction counterIncrementTransaction = new CounterIncrementTransaction(newCount, emitter);
        sg.m_2.d(firebaseDatabase.b);
        // Runs the increment as a transaction, so concurrent writers to the same shard do not
        // overwrite each other. The emitter is notified when it ends.
        firebaseDatabase.a.s(new kg.g_2(firebaseDatabase, counterIncrementTransaction));
    }
}
