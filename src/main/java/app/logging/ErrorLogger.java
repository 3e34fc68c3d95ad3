/*
 * Static wrappers over android.util.Log, so callers never pass a tag. Nothing is buffered or
 * filtered beyond the null check on throwables.
 */
package app.logging;

import android.util.Log;

/** The app's log: messages at debug and info level, throwables at error level, all under one tag. */
public final class ErrorLogger {
    public static final String TAG = "Jalrerio";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** A null throwable, as a BiConsumer callback hands on success, logs nothing. */
    public static void log(Throwable throwable) {
        if (throwable != null) {
            // String.valueOf turns a missing message into the text "null". The throwable itself is
            // passed so its stack trace is logged.
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
