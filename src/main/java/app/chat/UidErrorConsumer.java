package app.chat;

import app.logging.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UidErrorConsumer extends Lambda implements Function2 {
    public final ImageDetailPresenter presenter;

    public UidErrorConsumer(ImageDetailPresenter imageDetailPresenter) {
        super(2);
        this.presenter = imageDetailPresenter;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        String uid = (String) object;
        Throwable e = (Throwable) object2;

        ErrorLogger.log(e);
        // A null uid is shown as an empty status instead of being passed on to the view.
        this.presenter.imageDetailView.setStatus(uid == null ? "" : uid);
        return Unit.INSTANCE;
    }
}
