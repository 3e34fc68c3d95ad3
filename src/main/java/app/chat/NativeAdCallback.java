/*
 * Kotlin-style two-argument callback that puts a loaded native ad into a chat's message list as a
 * message item.
 */
package app.chat;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import model.Message;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives (native ad, error). On success it inserts a type 7 entry with empty texts and the
 * current time at the top. Errors are dropped silently.
 */
final class NativeAdCallback extends Lambda implements Function2 {
    final ChatPresenter presenter;

    public Object invoke(Object o1, Object o2) {
        NativeAd nativeAd = (NativeAd) o1;
        Throwable error = (Throwable) o2;
        if (error == null) {
            // The message fields are blank and the timestamp is the time of arrival. Type 7 is
            // what the message carries to mark it as this entry.
            Message message = new Message("", "", "", System.currentTimeMillis(), 0, 7);

            nativeAd = Objects.requireNonNull(nativeAd);
            message.nativeAd = nativeAd;
            // Index 0 is where insertNewestItem tells the view the new item is. The list must
            // change before the view is told, so the adapter finds the item in place.
            presenter.messages.add(0, message);
            presenter.chatView.insertNewestItem();
        }

        return Unit.INSTANCE;
    }

    NativeAdCallback(ChatPresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

}
