/*
 * Kotlin-style two-argument callback that receives a (url, error) pair for one private-chat row.
 * On success it sets the row's image.
 */
package app.chat;

import app.logging.ErrorLogger;
import app.ui2.PrivateChatRowView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills in the image URL that bindItem cleared for image messages.
 */
public final class LastMessageImageCallback extends Lambda implements Function2 {
    /**
     * The row is captured at construction, so the result is applied to this row even if it arrives
     * after the row was bound.
     */
    public final PrivateChatRowView row;

    @Override
    public final Object invoke(Object object, Object object2) {
        String url = (String) object;
        Throwable error = (Throwable) object2;
        if (error == null) {
            // On success a null URL throws instead of reaching setImage.
            Intrinsics.checkNotNull(url);
            row.setImage(url);
        } else {
            // On failure only the error is logged, and the image stays empty.
            ErrorLogger.log(error);
        }
        return Unit.INSTANCE;
    }

    public LastMessageImageCallback(PrivateChatRowView row) {
        // The argument passed to Lambda is the arity, which matches the two parameters of invoke.
        super(2);
        this.row = row;
    }
}
