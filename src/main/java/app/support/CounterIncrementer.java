/*
 * Used in an RxJava chain so that each upstream item triggers one increment of a single room's
 * counter through the DAO. The DAO call's result becomes the emitted value.
 */
package app.support;

import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;

import io.reactivex.functions.Function;

/**
 * Maps each emitted counter to an increment of the room fixed at construction; the emitted item
 * never chooses the room.
 */
public final class CounterIncrementer implements Function {

    public final LocalCountersBufferImpl.CounterDao dao;
    public final String roomId;

    public CounterIncrementer(LocalCountersBufferImpl.CounterDao dao, String roomId) {
        this.dao = dao;
        this.roomId = roomId;
    }

    @Override
    public final Object apply(Object counter) {
        // Three upstream items give three separate increments of the same roomId.
        return dao.incrementCounter(roomId);
    }
}
