package reactive.adapters;

import ai.i_2;

import sj.h_2;

public final class ScalarCallable<T> extends i_2 implements zj.d_2<T> {

    public final T value;

    public ScalarCallable(T value) {
        this.value = value;
    }

    @Override
    public final void c(h_2<? super T> observer) {
        // The empty disposable comes first, then the fixed value. call() returns the same value.
        observer.d(xj.c_2.INSTANCE);
        observer.c(this.value);
    }

    @Override
    public final T call() {
        return this.value;
    }
}
