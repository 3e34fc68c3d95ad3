/*
 * Turns a Maybe into a Completable. A value goes through the mapper, and the returned
 * CompletableSource is run, so its completion or error becomes the result. An empty source
 * completes at once, and a source error passes straight through. One observer subscribes first to
 * the Maybe and then to the inner Completable, swapping its stored disposable so that one
 * dispose() reaches whichever is running.
 */
package reactive.adapters;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMapCompletable<T> extends Completable {
    public final Maybe source;
    public final Function<? super T, ? extends CompletableSource> mapper;

    /**
     * This observer also serves as the downstream's disposable. It holds the current upstream or
     * inner disposable in its own reference.
     */
    public static final class FlatMapCompletableObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, CompletableObserver, Disposable {
        /**
         * There is one terminal path for both stages. The Maybe's empty completion or error, and
         * the inner Completable's completion or error, all reach this downstream through the same
         * onComplete and onError.
         */
        public final CompletableObserver downstream;
        public final Function<? super T, ? extends CompletableSource> mapper;

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // replace stores the new disposable without disposing the one it displaces, which is
            // the finished Maybe's disposable when the inner Completable subscribes. If this
            // observer is already disposed, the incoming disposable is disposed instead.
            DisposableHelper.replace(this, disposable);
        }

        @Override
        public final void dispose() {
            // Disposes whatever is stored and leaves the DISPOSED marker, so any later onSubscribe
            // disposes its argument at once.
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        public FlatMapCompletableObserver(CompletableObserver completableObserver, Function<? super T, ? extends CompletableSource> mapper) {
            this.downstream = completableObserver;
            this.mapper = mapper;
        }

        @Override
        public final void onSuccess(T t) {
            CompletableSource completableSource;
            try {
                completableSource = this.mapper.apply(t);
                // A null result fails the stream through onError() and never subscribes to anything.
                Objects.requireNonNull(completableSource, "The mapper returned a null CompletableSource");
            } catch (Throwable error) {
                // throwIfFatal rethrows VM errors such as OutOfMemoryError. Any other mapper
                // failure, including the null check, goes to the downstream as onError.
                Exceptions.throwIfFatal(error);
                onError(error);
                return;
            }
            // A mapped source is only subscribed while this observer is not disposed, so a cancel
            // that came first is respected.
            if (!isDisposed()) {
                // This observer subscribes as the inner observer too, so the inner result arrives
                // in onComplete or onError above.
                completableSource.subscribe(this);
            }
        }
    }

    public MaybeFlatMapCompletable(Maybe source, Function<? super T, ? extends CompletableSource> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        FlatMapCompletableObserver flatMapObserver = new FlatMapCompletableObserver(completableObserver, this.mapper);
        // The downstream gets its disposable before the source is subscribed, so it can cancel
        // even while subscription is still in progress.
        completableObserver.onSubscribe(flatMapObserver);
        this.source.subscribe(flatMapObserver);
    }
}
