package app.chat;

import app.ui2.PlaybackControls;
import logging.ErrorLogger;

/**
 * Fills in the cover URL that bindItem cleared for image messages.
 */
public final class MessageTextCallback extends dl.j_2 implements cl.p_2 {
    public final PlaybackControls controls;

    @Override
    public final Object k(Object object, Object object2) {
        String url = (String) object;
        Throwable error = (Throwable) object2;
        if (error == null) {
            PlaybackControls playbackControls = controls;
            f4.c_2.v(url);
            playbackControls.setCoverUrl(url);
        } else {
            // On failure only the error is logged, and the cover stays empty.
            ErrorLogger.log(error);
        }
        return tk.i_2.a;
    }

    public MessageTextCallback(PlaybackControls controls) {
        super(2);
        this.controls = controls;
    }
}
