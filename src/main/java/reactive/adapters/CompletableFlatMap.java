package reactive.adapters;

import ae.o1_2;

import ai.i_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import sj.e_2;
import sj.h_2;

import wj.f_2;

public final class CompletableFlatMap<T> extends sj.a_2 {
    public final i_2 source;
    public final f_2<? super T, ? extends e_2> mapper;

    /**
     * This observer also serves as the downstream's disposable. It holds the current upstream or
     * inner disposable in its own reference.
     */
    public static final class FlatMapObserver<T> extends AtomicReference<uj.b_2> implements h_2<T>, sj.c_2, uj.b_2 {
        public final sj.c_2 downstream;
        public final f_2<? super T, ? extends e_2> mapper;

        @Override
        public final void a() {
            this.downstream.a();
        }

        @Override
        public final void b(Throwable error) {
            this.downstream.b(error);
        }

        @Override
        public final void d(uj.b_2 disposable) {
            xj.b_2.h(this, disposable);
        }

        @Override
        public final void e() {
            xj.b_2.c(this);
        }

        @Override
        public final boolean g() {
            return xj.b_2.f((uj.b_2) get());
        }

        public FlatMapObserver(sj.c_2 completableObserver, f_2<? super T, ? extends e_2> mapper) {
            this.downstream = completableObserver;
            this.mapper = mapper;
        }

        @Override
        public final void c(T t) {
            e_2 completableSource;
            try {
                Object mapped = this.mapper.apply(t);
                // A null result fails the stream through b() and never subscribes to anything.
                Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                completableSource = (e_2) mapped;
            } catch (Throwable error) {
                o1_2.v(error);
                b(error);
                return;
            }
            // A mapped source is only subscribed while this observer is not disposed, so a cancel
            // that came first is respected.
            if (!g()) {
                completableSource.a(this);
            }
        }
    }

    public CompletableFlatMap(i_2 source, f_2<? super T, ? extends e_2> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void e(sj.c_2 completableObserver) {
        FlatMapObserver flatMapObserver = new FlatMapObserver(completableObserver, this.mapper);
        // The downstream gets its disposable before the source is subscribed, so it can cancel
        // even while subscription is still in progress.
        completableObserver.d(flatMapObserver);
        this.source.b(flatMapObserver);
    }
}
