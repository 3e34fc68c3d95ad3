/*
 * Maps a list of Counter objects to a Completable that sends each one, then clears the local
 * buffer. apply never reads kind: it always casts owner to CountersPresenter and value to the
 * country code string, so a mismatched owner or value fails with ClassCastException when apply is
 * called.
 */
package app.chat;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import model.Counter;

/**
 * Kind 0: owner is a CountersPresenter and value the country code; the buffered Counters become
 * one write each under today's date (UTC, yyyyMMdd), and the buffer is cleared once all are
 * written.
 */
public final class CountersSendMapper implements Function {
    public final Object owner;
    public final Object value;
    public final int kind;

    public CountersSendMapper(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        CountersPresenter presenter = (CountersPresenter) this.owner;
        String countryCode = (String) this.value;
        List<Counter> counters = (List<Counter>) obj;
        // A new formatter is made on each call, because SimpleDateFormat instances are not
        // thread-safe. Locale.US keeps the digits ASCII, and the UTC zone makes every device use
        // the same day boundary.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = format.format(new Date());
        List<Completable> writes = new ArrayList<>();
        for (Counter counter : counters) {
            writes.add(presenter.counterReporter.sendCounter(timestamp, countryCode, counter.roomId, counter.count));
        }
        // merge subscribes to all writes at once. The buffer is cleared only after every write
        // completes. If any write fails, clear never runs and the counters stay buffered for a
        // later attempt. An empty list completes at once and then goes straight to clear.
        return Completable.merge(writes).andThen(presenter.countersBuffer.clear());
    }
}
