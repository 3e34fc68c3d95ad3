/*
 * Provides two shared stateless instances of a ListenerSet iteration-finished callback whose
 * invoke only casts the listener and wraps the flags in Player.Events.
 */
package app.support;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * A no-op listener-set event.
 */
public final class IterationFinishedNoOp implements ListenerSet.IterationFinishedEvent {

    /**
     * Both instances behave the same, since the class holds no state.
     */
    public static final IterationFinishedNoOp READER = new IterationFinishedNoOp();
    public static final IterationFinishedNoOp WRITER = new IterationFinishedNoOp();

    @Override
    public final void invoke(Object listener, ExoFlags flags) {
        // A listener that is not a Player makes this cast throw ClassCastException.
        final Player player = (Player) listener;
        final Player.Events events = new Player.Events(flags);
    }
}
