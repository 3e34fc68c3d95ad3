/*
 * Kotlin-style two-argument callback that applies a menu-flags result to one message row.
 */
package app.chat;

import app.ui2.MessageRowView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.logging.ErrorLogger;

import java.util.Objects;

/**
 * Receives (menu flags, error). The flags are passed to setMenuFlags. An error is logged and the
 * view is left unchanged.
 */
final class MenuFlagsCallback extends Lambda implements Function2 {
    final MessageRowView messageView;

    public Object invoke(Object o1, Object o2) {
        Integer flags = (Integer) o1;
        Throwable error = (Throwable) o2;
        if (error == null) {
            // On success, null flags throw NullPointerException before setMenuFlags runs. Non-null
            // flags are unboxed to an int for the call.
            flags = Objects.requireNonNull(flags);
            messageView.setMenuFlags(flags);
        } else {
            ErrorLogger.log(error);
        }

        return Unit.INSTANCE;
    }

    MenuFlagsCallback(MessageRowView messageView) {
        // The arity given to Lambda matches invoke's two parameters.
        super(2);
        this.messageView = messageView;
    }
}
