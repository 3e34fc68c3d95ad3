package app.support;

/** Adds a count to the counter node and reports the outcome to the emitter. */
public final class CounterIncrementTransaction implements kg.u_2 {
    public final int count;
    public final sj.b_2 emitter;

    public CounterIncrementTransaction(int count2, sj.b_2 emitter2) {
        this.count = count2;
        this.emitter = emitter2;
    }

    /**
     * A transaction handler can run more than once, so the new value is derived only from
     * mutableData. An absent node counts as 0: adding 3 to nothing stores 3.
     */
    @Override
    public final kg.v_2 b(kg.o_2 mutableData) {
        int count2 = this.count;
        Integer currentCount = tg.a_2.b(mutableData.a().getValue(), new IntegerValueLoader());
        int updatedCount = (currentCount != null ? currentCount.intValue() : 0) + count2;
        pg.r0_2.e(mutableData.b, Integer.valueOf(updatedCount));
        Object plainValue = tg.a_2.g(updatedCount);
        sg.m_2.c(plainValue);
        mutableData.a.a(mutableData.b, xg.o_2.a(plainValue));
        return new kg.v_2(true, mutableData.a());
    }

    /**
     * A null error completes the emitter. Otherwise error.c() is passed to it as the failure.
     */
    @Override
    public final void a(kg.c_2 error) {
        if (error == null) {
            ((bk.c_2.a_2) this.emitter).a();
        } else {
            ((bk.c_2.a_2) this.emitter).b(error.c());
        }
    }
}
