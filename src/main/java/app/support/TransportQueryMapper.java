package app.support;

import android.database.sqlite.SQLiteDatabase;

import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import collections.IterableHelpers;
import decoding.FrameDecoder;
import encoding.Encoding;
import functions.Function;
import mappers.CursorMappers;
import model.Counter;
import persistence.EventStore;

/**
 * The kind picks the mapping; kinds 2 and 3 both run the same query.
 */
public final class TransportQueryMapper implements Function, EventStore.Transform, FrameDecoder.FramePredicate {
    public static final TransportQueryMapper MAPPER_COUNTERS = new TransportQueryMapper(0);
    public static final TransportQueryMapper MAPPER_TRANSPORT = new TransportQueryMapper(2);
    public static final TransportQueryMapper MAPPER_CONTEXTS = new TransportQueryMapper(3);

    public final int kind;

    public TransportQueryMapper(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0:
                // Kind 0 copies each MessageCounter into a Counter with the same room id and
                // count, keeping list order.
                List list = (List) t;
                Iterable iterable = list;
                Collection<Object> collection = (Collection<Object>) new ArrayList(IterableHelpers.collectionSizeOrDefault(iterable));
                final Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    final Object item = iterator.next();
                    LocalCountersBufferImpl.MessageCounter it = (LocalCountersBufferImpl.MessageCounter) item;
                    collection.add(new Counter(it.roomId, it.counter));
                }
                return (List) collection;
            default:
                SQLiteDatabase readableDatabase = (SQLiteDatabase) t;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Only contexts with at least one event are returned; distinct collapses the
                // repeated rows the join yields for a context with several events.
                return (List) EventStore.withCursor(readableDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorMappers.TRANSPORT_CONTEXTS);
        }
    }

    /**
     * Always false, whatever the five values.
     */
    @Override
    public final boolean evaluate(int value0, int value1, int value2, int value3, int value4) {
        TransportQueryMapper rejectAll = FrameDecoder.REJECT_ALL;
        return false;
    }
}
