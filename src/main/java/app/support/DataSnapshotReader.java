package app.support;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * A no-op listener-set event.
 */
public final class DataSnapshotReader implements ListenerSet.IterationFinishedEvent {

    /**
     * Both instances behave the same, since the class holds no state.
     */
    public static final DataSnapshotReader READER = new DataSnapshotReader();
    public static final DataSnapshotReader WRITER = new DataSnapshotReader();

    @Override
    public final void invoke(Object t1, ExoFlags t2) {
        final Player player = (Player) t1;
        final Player.Events events = new Player.Events(t2);
    }
}
