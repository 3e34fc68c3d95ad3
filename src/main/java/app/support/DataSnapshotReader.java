package app.support;

import database.DataSnapshot;
import events.FlagSet;
import events.ListenerSet;
import functions.Function;
import player.Player;
import reflection.FirebaseHelpers;

/**
 * Maps a snapshot holding a storage path to the mapped metadata of that storage
 * reference, or to null when the snapshot has no value.
 */
public final class DataSnapshotReader implements Function, ListenerSet.IterationFinishedEvent {

    /**
     * Both instances behave the same, since the class holds no state.
     */
    public static final DataSnapshotReader READER = new DataSnapshotReader();
    public static final DataSnapshotReader WRITER = new DataSnapshotReader();

    @Override
    public final Object apply(Object t) {
        final DataSnapshot snapshot = (DataSnapshot) t;
        final String str = snapshot.getValue(new OptionalStringTypeRef());
        // A plain null comes back for an empty snapshot, not an empty result, so callers must
        // check for it.
        return str != null ? FirebaseHelpers.getMetadata(FirebaseHelpers.getStorageReference(str)).map(StorageMappers.DOWNLOAD_URL) : null;
    }

    @Override
    public final void invoke(Object t1, FlagSet t2) {
        final Player player = (Player) t1;
        final Player.Events events = (Player.Events) t2;
    }
}
