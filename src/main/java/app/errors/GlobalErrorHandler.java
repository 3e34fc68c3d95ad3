/*
 * Single shared Consumer that sends every Throwable it receives to ErrorLogger.log and does
 * nothing else; the private constructor leaves INSTANCE as the only instance.
 */
package app.errors;

import app.logging.ErrorLogger;

import io.reactivex.functions.Consumer;

/**
 * RxJava's handler of the errors that no subscriber can take any more: they are logged, where
 * RxJava would otherwise crash the app.
 */
public final class GlobalErrorHandler implements Consumer<Throwable> {
    public static final GlobalErrorHandler INSTANCE = new GlobalErrorHandler();

    private GlobalErrorHandler() {
    }

    @Override
    public final void accept(Throwable error) {
        ErrorLogger.log(error);
    }
}
