package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.ui2.GifMessageView;
import app.logging.ErrorLogger;

public final class UserNameCallback extends Lambda implements Function2 {
    public final GifMessageView presenter;
    /**
     * Supplies the author's name and message text shown next to the fetched URL.
     */
    public final ChatPresenter.RepliedMessage replyInfo;

    @Override
    public final Object invoke(Object object, Object object2) {
        String url = (String) object;
        Throwable error = (Throwable) object2;
        if (error == null) {
            GifMessageView view = presenter;
            ChatPresenter.RepliedMessage reply = replyInfo;
            String userName = reply.userName;
            String value = reply.message.value;
            Intrinsics.checkNotNull(url);
            view.showQuote(userName, value, url);
        } else {
            // On failure the reply preview is not shown; the error is only logged.
            ErrorLogger.log(error);
        }
        return Unit.INSTANCE;
    }

    public UserNameCallback(GifMessageView presenter, ChatPresenter.RepliedMessage replyInfo) {
        super(2);
        this.presenter = presenter;
        this.replyInfo = replyInfo;
    }
}
