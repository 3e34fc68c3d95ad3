package app.chat;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import model.Message;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives (state, error). On success it inserts a type 7 entry with empty texts and the current
 * time at the top. Errors are dropped silently.
 */
final class LinkPreviewCallback extends Lambda implements Function2 {
    final ChatPresenter presenter;

    public Object invoke(Object o1, Object o2) {
        NativeAd state = (NativeAd) o1;
        Throwable error = (Throwable) o2;
        if (error == null) {
            ArrayList list = presenter.messages;
            Message message = new Message("", "", "", System.currentTimeMillis(), 0, 7);

            state = Objects.requireNonNull(state);
            message.reactions = state;
            list.add(0, message);
            presenter.chatView.scrollToTop();
        }

        return Unit.INSTANCE;
    }

    LinkPreviewCallback(ChatPresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

}
