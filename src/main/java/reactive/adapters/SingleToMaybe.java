package reactive.adapters;

import ai.i_2;

import java.util.NoSuchElementException;

import sj.h_2;
import sj.o_2;
import sj.q;

/**
 * Adapts an {@link i_2} source to an {@link o_2}: its value is passed on, and a
 * {@link NoSuchElementException} is signalled when the source completes empty.
 *
 * @param <T> the value type of the source and the result
 */
public final class SingleToMaybe<T> extends o_2<T> {

	public final i_2 source;

	public SingleToMaybe(i_2 source) {
		this.source = source;
	}

	@Override
	public final void k(final q<? super T> actual) {
		source.b(new SingleToMaybeObserver<>(actual));
	}

	public static final class SingleToMaybeObserver<T> implements h_2<T>, uj.b_2 {

		public uj.b_2 upstream;

		public final q<? super T> source;

		public SingleToMaybeObserver(q<? super T> source) {
			this.source = source;
		}

		@Override
		public final void c(T value) {
			// The upstream is marked disposed before the signal, so g() reports true from then on.
			upstream = xj.b_2.DISPOSED;
			source.c(value);
		}

		@Override
		public final void a() {
			upstream = xj.b_2.DISPOSED;
			// Completion without a value is turned into an error and is never passed on as an
			// empty result.
			source.b(new NoSuchElementException("The MaybeSource is empty"));
		}

		@Override
		public final void d(uj.b_2 d) {
			// The upstream is always tracked as the empty disposable.
			xj.c_2 empty = xj.c_2.INSTANCE;
			if (xj.b_2.j(upstream, empty)) {
				upstream = empty;
				// The downstream receives this observer rather than the upstream, so its disposal
				// goes through e().
				source.d(this);
			}
		}

		@Override
		public final void e() {
			upstream.e();
			upstream = xj.b_2.DISPOSED;
		}

		@Override
		public final boolean g() {
			return upstream.g();
		}
	}
}
