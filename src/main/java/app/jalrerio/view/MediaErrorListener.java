/*
 * One shared, stateless MediaPlayer error handler: it logs the error code and returns true to mark
 * the error as handled.
 */
package app.jalrerio.view;

import android.media.MediaPlayer;

import app.logging.ErrorLogger;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {

    public static final MediaErrorListener INSTANCE = new MediaErrorListener();

    public boolean onError(MediaPlayer player, int what, int extra) {
        ErrorLogger.log("error: ".concat(String.valueOf(what)));
        return true;
    }
}
