/*
 * Checks both halves of the rule. Two get() calls on one provider return the same object, and a
 * delegate that calls its own provider during its first run makes the outer get() throw
 * IllegalStateException.
 */
package app.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;

/**
 * The scoped provider makes its instance once, and refuses a delegate that reaches it again
 * and returns another instance.
 */
public class ScopedProviderTest {

    @Test
    public void givesOneInstanceAndThrowsOnReentry() {
        Provider<Object> once = ScopedProvider.of(Object::new);
        assertSame(once.get(), once.get());

        AtomicInteger calls = new AtomicInteger();
        // A one-element array lets the lambda refer to the provider it is being passed to, which a
        // plain local variable could not do before assignment.
        Provider<Object>[] self = new Provider[1];
        self[0] = ScopedProvider.of(() -> {
            // Only the first delegate run re-enters, so the recursion stops after one level.
            if (calls.incrementAndGet() == 1) {
                self[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
