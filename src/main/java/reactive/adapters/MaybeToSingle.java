/*
 * One ToSingleMaybeObserver per subscription stands between the Maybe and the SingleObserver. It
 * records the upstream disposable in onSubscribe, forwards a single terminal signal, and stores
 * DISPOSED when that signal arrives.
 */
package reactive.adapters;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

/**
 * Adapts a {@link Maybe} source to a {@link Single}: its value is passed on, and a
 * {@link NoSuchElementException} is signalled when the source completes empty.
 *
 * @param <T> the value type of the source and the result
 */
public final class MaybeToSingle<T> extends Single<T> {

	public final Maybe source;

	public MaybeToSingle(Maybe source) {
		this.source = source;
	}

	@Override
	public final void subscribeActual(final SingleObserver<? super T> actual) {
		// A fresh observer is made for each subscriber, so each subscriber holds its own upstream
		// reference.
		source.subscribe(new ToSingleMaybeObserver<>(actual));
	}

	public static final class ToSingleMaybeObserver<T> implements MaybeObserver<T>, Disposable {

		/**
		 * This is null until onSubscribe, so dispose() and isDisposed() assume onSubscribe has
		 * run. It becomes DISPOSED after any terminal signal or dispose().
		 */
		public Disposable upstream;

		public final SingleObserver<? super T> downstream;

		public ToSingleMaybeObserver(SingleObserver<? super T> downstream) {
			this.downstream = downstream;
		}

		@Override
		public final void onSuccess(T value) {
			// The upstream is marked disposed before the signal, so isDisposed() reports true from then on.
			upstream = DisposableHelper.DISPOSED;
			downstream.onSuccess(value);
		}

		@Override
		public final void onError(Throwable e) {
			upstream = DisposableHelper.DISPOSED;
			downstream.onError(e);
		}

		@Override
		public final void onComplete() {
			upstream = DisposableHelper.DISPOSED;
			// Completion without a value is turned into an error and is never passed on as an
			// empty result.
			downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
		}

		/**
		 * validate accepts only the first disposable. A second one is disposed and reported
		 * through RxJavaPlugins instead of replacing the first.
		 */
		@Override
		public final void onSubscribe(Disposable d) {
			// The upstream's own disposable is kept, so a dispose reaches it.
			if (DisposableHelper.validate(upstream, d)) {
				upstream = d;
				// The downstream receives this observer rather than the upstream, so its disposal
				// goes through dispose().
				downstream.onSubscribe(this);
			}
		}

		@Override
		public final void dispose() {
			// After a terminal signal this disposes the DISPOSED marker, which does nothing.
			upstream.dispose();
			upstream = DisposableHelper.DISPOSED;
		}

		@Override
		public final boolean isDisposed() {
			// Before any signal this asks the upstream itself, so disposing the upstream elsewhere
			// also shows up here.
			return upstream.isDisposed();
		}
	}
}
