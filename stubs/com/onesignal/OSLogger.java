/*
 * Stand-in for the OneSignal SDK's logger, which no registry serves: it writes to the Android log.
 */
package com.onesignal;

import android.util.Log;

/** The SDK's log. */
public final class OSLogger {

    public void error(String message) {
        Log.e("OneSignal", message);
    }
}
