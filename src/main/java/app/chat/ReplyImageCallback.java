/*
 * Works as a two-argument callback that receives either the quoted image's URL or an error. On
 * success it passes the stored reply's author name and message text, together with the URL, to the
 * message row.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.ui2.MessageRowView;
import app.logging.ErrorLogger;

/**
 * Shows a reply that quotes an image, once the quoted image's URL arrives.
 */
public final class ReplyImageCallback extends Lambda implements Function2 {
    public final MessageRowView messageView;
    /**
     * Supplies the author's name and message text shown next to the fetched URL.
     */
    public final ChatPresenter.RepliedMessage replyInfo;

    @Override
    public final Object invoke(Object object, Object object2) {
        String url = (String) object;
        Throwable error = (Throwable) object2;
        if (error == null) {
            String userName = replyInfo.userName;
            String value = replyInfo.message.value;
            // A success with a null URL throws NullPointerException here, and no image reply is
            // shown.
            Intrinsics.checkNotNull(url);
            messageView.showImageReply(userName, value, url);
        } else {
            // On failure the reply preview is not shown; the error is only logged.
            ErrorLogger.log(error);
        }
        return Unit.INSTANCE;
    }

    public ReplyImageCallback(MessageRowView messageView, ChatPresenter.RepliedMessage replyInfo) {
        // Declares an arity of 2, matching invoke's two arguments.
        super(2);
        this.messageView = messageView;
        this.replyInfo = replyInfo;
    }
}
