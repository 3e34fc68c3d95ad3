package reactive.adapters;

import ai.i_2;

import sj.h_2;

public final class EmptyCallable extends i_2 implements zj.d_2<Object> {

    public static final EmptyCallable INSTANCE = new EmptyCallable();

    @Override
    public final void c(h_2<? super Object> observer) {
        // The shared empty disposable is handed over first, then the observer completes without a
        // value.
        observer.d(xj.c_2.INSTANCE);
        observer.a();
    }

    @Override
    public final Object call() {
        return null;
    }
}
