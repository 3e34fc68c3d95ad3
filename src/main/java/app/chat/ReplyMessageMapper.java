package app.chat;

import io.reactivex.functions.Function;

/**
 * Turns each emitted uid into the send-reply request for the owner's room. The text and the
 * replied-to id are fixed when the mapper is built.
 */
public final class ReplyMessageMapper implements Function {
    public final RoomPresenter.MessageActions owner;
    public final String messageValue;
    public final String repliedMessageId;

    public ReplyMessageMapper(RoomPresenter.MessageActions messageActions, String messageValue, String repliedMessageId) {
        this.owner = messageActions;
        this.messageValue = messageValue;
        this.repliedMessageId = repliedMessageId;
    }

    @Override
    public final Object apply(Object object) {
        RoomPresenter.MessageActions messageActions = this.owner;
        String messageValue = this.messageValue;
        String repliedMessageId = this.repliedMessageId;
        String uid = (String) object;
        return messageActions.rooms.sendReply(uid, messageValue, messageActions.roomId, repliedMessageId);
    }
}
