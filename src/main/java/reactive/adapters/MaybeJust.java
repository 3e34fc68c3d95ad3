/*
 * A Maybe that succeeds at once with the value fixed at construction and never completes empty. As
 * a ScalarCallable it lets operators read that value directly through call(), without subscribing.
 */
package reactive.adapters;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class MaybeJust<T> extends Maybe<T> implements ScalarCallable<T> {

    public final T value;

    public MaybeJust(T value) {
        this.value = value;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        // The empty disposable comes first, then the fixed value. call() returns the same value.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }

    @Override
    public final T call() {
        return this.value;
    }
}
