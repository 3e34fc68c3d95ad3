package app.jalrerio.view;

import com.ixvonia.jalrerio.view.impl.ReplyMessageBroadcastReceiver;

import data.PrivateChatsRepository;
import io.reactivex.functions.Function;
import app.room.RoomRepository;

/**
 * Turns the uid emitted by a reactive stream into a sendMessage call for the captured chat, title
 * (the uid of the user the reply goes to) and message.
 */
public final class ReplyMessageMapper implements Function {
    public final ReplyMessageBroadcastReceiver receiver;
    public final String chatKey;
    public final String title;
    public final String message;

    public ReplyMessageMapper(ReplyMessageBroadcastReceiver receiver, String chatKey, String title, String message) {
        this.receiver = receiver;
        this.chatKey = chatKey;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object apply(Object obj) {
        String uid = (String) obj;
        RoomRepository.checkParameterNotNull(receiver, "this$0");
        RoomRepository.checkParameterNotNull(uid, "uid");
        // Throws instead of sending if privateChats was never assigned, or if chatKey, title or
        // message is null.
        PrivateChatsRepository chats = receiver.chats;
        if (chats == null) {
            RoomRepository.throwUninitialized("privateChats");
            // If throwUninitialized ever returns, throw null still ends the method with a
            // NullPointerException, so this branch never yields a value.
            throw null;
        } else {
            RoomRepository.throwIfNull(chatKey);
            RoomRepository.throwIfNull(title);
            RoomRepository.throwIfNull(message);
            return chats.sendMessage(chatKey, uid, title, message, null);
        }
    }
}
