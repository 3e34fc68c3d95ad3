/*
 * Builds a MaybeToSingle over a fresh MaybeSubject, subscribes a TestObserver and disposes it,
 * then checks that the subject has no observers left.
 */
package reactive.adapters;

import static org.junit.Assert.assertFalse;

import io.reactivex.subjects.MaybeSubject;

import org.junit.Test;

/**
 * The Maybe to Single adapter passes the downstream's dispose on to its upstream.
 */
public class MaybeToSingleTest {

    @Test
    public void disposeReachesTheUpstream() {
        MaybeSubject<String> upstream = MaybeSubject.create();
        new MaybeToSingle<String>(upstream).test().dispose();
        assertFalse(upstream.hasObservers());
    }
}
