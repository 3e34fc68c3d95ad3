package app.chat;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.reactivex.functions.Function3;

import model.Message;

public final class ChatMessageFactory implements Function3, Function {
    public final int kind;
    public final Object arg;

    public ChatMessageFactory(Object arg, int kind)
    {
        super();
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        Object result;
        Message message;
        // Kind 0 builds a favourites-list VO and every other kind builds a topics VO. Both take
        // the arguments in the same order, and the third is always the attachment's image URL.
        switch (this.kind) {
            case 0:
                message = (Message) this.arg;
                FavoriteListPresenter.MessageVO favoriteMessage = new FavoriteListPresenter.MessageVO((String) first, (String) second, message);
                favoriteMessage.attachmentUrl = (String) third;
                result = favoriteMessage;
                break;
            default:
                message = (Message) this.arg;
                TopicsPresenter.MessageVo topicMessage = new TopicsPresenter.MessageVo((String) first, (String) second, message);
                topicMessage.attachmentUrl = (String) third;
                result = topicMessage;
                break;
        }
        return result;
    }

    @Override
    public final Object apply(Object emitter) {
        // On this path arg must hold the reason String, not a Message, so one instance serves
        // only one of the two roles.
        String reason = (String) this.arg;
        ((SupportSQLiteDatabase) emitter).execSQL(reason);
        return null;
    }
}
