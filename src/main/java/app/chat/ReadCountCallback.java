package app.chat;

import app.ui2.GifMessageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.logging.ErrorLogger;

import java.util.Objects;

/**
 * Receives (count, error). A count is passed to setMenuFlags. An error is logged and the view is
 * left unchanged.
 */
final class ReadCountCallback extends Lambda implements Function2 {
    final GifMessageView messageView;

    public Object invoke(Object o1, Object o2) {
        Integer it = (Integer) o1;
        Throwable error = (Throwable) o2;
        if (error == null) {
            it = Objects.requireNonNull(it);
            messageView.setMenuFlags(it);
        } else {
            ErrorLogger.log(error);
        }

        return Unit.INSTANCE;
    }

    ReadCountCallback(GifMessageView messageView) {
        super(2);
        this.messageView = messageView;
    }
}
