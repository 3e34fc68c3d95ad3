/*
 * Serves as both filter and mapper for one query, so a stream can drop childless snapshots with
 * test() and then convert the last child with apply().
 */
package functions;

import com.google.firebase.database.DataSnapshot;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.collections.CollectionsKt;
import model.Message;
import reflection.FirebaseHelpers;

/**
 * The last message of a room's last-message query: test() tells whether the room has one,
 * apply() reads it (and throws NoSuchElementException for an empty room).
 */
public final class MessagesMapper implements Function<DataSnapshot, Message>, Predicate<DataSnapshot> {
    public static final MessagesMapper INSTANCE = new MessagesMapper();

    @Override
    public boolean test(DataSnapshot snapshot) {
        return snapshot.hasChildren();
    }

    @Override
    public Message apply(DataSnapshot snapshot) {
        // The children are walked in the snapshot's order, and only the final one is converted by
        // FirebaseHelpers.toChatMessage.
        return FirebaseHelpers.toChatMessage(CollectionsKt.last(snapshot.getChildren()));
    }
}
