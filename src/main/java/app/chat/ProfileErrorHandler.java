package app.chat;

import app.messaging.DataNotFoundException;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * The profile description's error fallback.
 */
public final class ProfileErrorHandler implements Function {
    public final Object owner;

    public ProfileErrorHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object object) {
        ProfileDetailPresenter presenter = (ProfileDetailPresenter) this.owner;
        Throwable exception = (Throwable) object;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // A missing description is replaced by repository.getCurrentUid(), and any other error is
        // passed on unchanged.
        return exception instanceof DataNotFoundException ? presenter.repository.getCurrentUid() : Single.error(exception);
    }
}
