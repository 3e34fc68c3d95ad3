/*
 * Works as a two-argument callback for the sender lookup. It passes the name to the image detail
 * view as its title in every case.
 */
package app.chat;

import app.logging.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the image sender's name as the screen title; an error is logged.
 */
public final class SenderNameCallback extends Lambda implements Function2 {
    public final ImageDetailPresenter presenter;

    public SenderNameCallback(ImageDetailPresenter imageDetailPresenter) {
        super(2);
        this.presenter = imageDetailPresenter;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // On failure the name is null, so the title ends up empty.
        String name = (String) object;
        Throwable e = (Throwable) object2;

        // Runs for both outcomes, so e is logged here even when the lookup succeeded.
        ErrorLogger.log(e);
        // A null name is shown as an empty title instead of being passed on to the view.
        this.presenter.imageDetailView.showUserName(name == null ? "" : name);
        return Unit.INSTANCE;
    }
}
