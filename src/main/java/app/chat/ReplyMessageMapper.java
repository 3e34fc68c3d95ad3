/*
 * Maps the current uid to a reply send in one room. apply calls rooms.sendReply with that uid, the
 * text, the room id and the replied message id.
 */
package app.chat;

import io.reactivex.functions.Function;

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
        String uid = (String) object;
        return owner.rooms.sendReply(uid, messageValue, owner.roomId, repliedMessageId);
    }
}
