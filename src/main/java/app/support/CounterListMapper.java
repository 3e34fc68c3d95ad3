/*
 * Serves as two callbacks. As an RxJava Function it converts a list of local MessageCounters into
 * Counter objects, and as an ID3 frame predicate it accepts no frame. MAPPER_COUNTERS is a shared
 * instance built with kind 0.
 */
package app.support;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import model.Counter;

/**
 * Maps the local MessageCounters to Counters, and rejects every ID3 frame.
 */
public final class CounterListMapper implements Function, Id3Decoder.FramePredicate {
    /**
     * The only state is the final kind, so one instance can be shared across chains.
     */
    public static final CounterListMapper MAPPER_COUNTERS = new CounterListMapper(0);

    public final int kind;

    public CounterListMapper(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object messageCounters) {
        // Each MessageCounter becomes a Counter with the same room id and count, keeping
        // list order.
        Iterable iterable = (List) messageCounters;
        // The list is presized to the input's size, or to 10 if the input were not a Collection.
        Collection<Object> counters = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Each element must be a MessageCounter or the cast throws ClassCastException. An
            // empty input yields an empty list.
            LocalCountersBufferImpl.MessageCounter counter = (LocalCountersBufferImpl.MessageCounter) iterator.next();
            counters.add(new Counter(counter.roomId, counter.counter));
        }
        return counters;
    }

    /**
     * Always false, whatever the five values.
     */
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // An Id3Decoder given this predicate therefore decodes no frames.
        return false;
    }
}
