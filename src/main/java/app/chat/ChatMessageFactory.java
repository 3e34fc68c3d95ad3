package app.chat;

import model.Message2;

public final class ChatMessageFactory implements wj.e_2, p.a_2 {
    public final int kind;
    public final Object arg;

    public ChatMessageFactory(Object arg, int kind)
    {
        super();
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object c(Object first, Object second, Object third) {
        Object result;
        Message2 message;
        // Kind 0 builds a favourites-list VO and every other kind builds a topics VO. Both take
        // the arguments in the same order, and the third is always the reply-to id.
        switch (this.kind) {
            case 0:
                message = (Message2) this.arg;
                FavoriteListPresenter.MessageVO favoriteMessage = new FavoriteListPresenter.MessageVO((String) first, (String) second, message);
                favoriteMessage.setReplyToId((String) third);
                result = favoriteMessage;
                break;
            default:
                message = (Message2) this.arg;
                TopicsPresenter.MessageVo topicMessage = new TopicsPresenter.MessageVo((String) first, (String) second, message);
                topicMessage.setReplyToId((String) third);
                result = topicMessage;
                break;
        }
        return result;
    }

    @Override
    public final Object apply(Object emitter) {
        // On this path arg must hold the reason String, not a Message2, so one instance serves
        // only one of the two roles.
        String reason = (String) this.arg;
        ((t1.b_2) emitter).x(reason);
        return null;
    }
}
