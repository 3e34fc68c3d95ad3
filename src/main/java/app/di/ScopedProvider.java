/*
 * Caches the first value the delegate returns and hands it back from every later get(). The
 * volatile instance field starts at a sentinel, and get() takes the lock only while the field
 * still holds that sentinel.
 */
package app.di;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * The sentinel is compared by identity, so a null result from the delegate is stored and
     * returned like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public ScopedProvider(Provider<T> delegate) {
        this.provider = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        // An existing ScopedProvider is returned as is rather than being wrapped a second time.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider<>(delegate);
    }

    // Double-checked lazy initialization; the delegate is released after the first call.
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The delegate runs before instance is read again, so a re-entrant call
                    // that filled it meanwhile is caught.
                    result = provider.get();
                    instance = checkRecursiveResult(instance, result);
                    provider = null;
                }
            }
        }

        return (T) result;
    }

    public static Object checkRecursiveResult(Object instance, Object result) {
        // The check passes when nothing was stored yet or the same object was stored; a re-entrant
        // get() that stored a different object makes it throw.
        if (instance != UNINITIALIZED && instance != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + instance
                            + " & "
                            + result
                            + ". This is likely due to a circular dependency.");
        }
        return result;
    }
}
