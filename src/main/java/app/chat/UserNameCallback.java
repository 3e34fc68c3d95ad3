package app.chat;

import app.ui2.GifMessageView;
import logging.ErrorLogger;

public final class UserNameCallback extends dl.j_2 implements cl.p_2 {
    public final GifMessageView presenter;
    /**
     * Supplies the author's name and message text shown next to the fetched URL.
     */
    public final ChatPresenter.RepliedMessage replyInfo;

    @Override
    public final Object k(Object object, Object object2) {
        String url = (String) object;
        Throwable error = (Throwable) object2;
        if (error == null) {
            GifMessageView view = presenter;
            ChatPresenter.RepliedMessage reply = replyInfo;
            String userName = reply.userName;
            String value = reply.message.value;
            f4.c_2.v(url);
            view.showReply(userName, value, url);
        } else {
            // On failure the reply preview is not shown; the error is only logged.
            ErrorLogger.log(error);
        }
        return tk.i_2.a;
    }

    public UserNameCallback(GifMessageView presenter, ChatPresenter.RepliedMessage replyInfo) {
        super(2);
        this.presenter = presenter;
        this.replyInfo = replyInfo;
    }
}
