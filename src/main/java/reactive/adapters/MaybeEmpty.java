/*
 * A Maybe that completes at once with no value, shared as one INSTANCE. As a ScalarCallable it can
 * be recognised at assembly time, and a null from call() is how RxJava reads it as empty.
 */
package reactive.adapters;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class MaybeEmpty extends Maybe<Object> implements ScalarCallable<Object> {

    public static final MaybeEmpty INSTANCE = new MaybeEmpty();

    @Override
    public final void subscribeActual(MaybeObserver<? super Object> observer) {
        // The shared empty disposable is handed over first, then the observer completes without a
        // value.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    @Override
    public final Object call() {
        return null;
    }
}
