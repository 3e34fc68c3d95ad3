package app.support;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import io.reactivex.CompletableEmitter;

/** Adds a count to the counter node and reports the outcome to the emitter. */
public final class CounterIncrementTransaction implements Transaction.Handler {
    public final int count;
    public final CompletableEmitter emitter;

    public CounterIncrementTransaction(int count, CompletableEmitter emitter) {
        this.count = count;
        this.emitter = emitter;
    }

    /**
     * A transaction handler can run more than once, so the new value is derived only from
     * mutableData. An absent node counts as 0: adding 3 to nothing stores 3.
     */
    @Override
    public final Transaction.Result doTransaction(MutableData mutableData) {
        Integer currentCount = mutableData.getValue(new CounterTypeRef());
        int updatedCount = (currentCount != null ? currentCount.intValue() : 0) + count;
        mutableData.setValue(Integer.valueOf(updatedCount));
        return Transaction.success(mutableData);
    }

    /**
     * A null error completes the emitter. Otherwise the error's exception is passed to it as the
     * failure.
     */
    @Override
    public final void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
        if (error == null) {
            this.emitter.onComplete();
        } else {
            this.emitter.onError(error.toException());
        }
    }
}
