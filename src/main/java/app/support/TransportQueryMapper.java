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
public final class TransportQueryMapper implements Function, Id3Decoder.FramePredicate {
    public static final TransportQueryMapper MAPPER_COUNTERS = new TransportQueryMapper(0);

    public final int kind;

    public TransportQueryMapper(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object t) {
        // Each MessageCounter becomes a Counter with the same room id and count, keeping
        // list order.
        List list = (List) t;
        Iterable iterable = list;
        Collection<Object> collection = (Collection<Object>) new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            final Object item = iterator.next();
            LocalCountersBufferImpl.MessageCounter it = (LocalCountersBufferImpl.MessageCounter) item;
            collection.add(new Counter(it.roomId, it.counter));
        }
        return (List) collection;
    }

    /**
     * Always false, whatever the five values.
     */
    @Override
    public final boolean evaluate(int value0, int value1, int value2, int value3, int value4) {
        Id3Decoder.FramePredicate rejectAll = Id3Decoder.NO_FRAMES_PREDICATE;
        return false;
    }
}
