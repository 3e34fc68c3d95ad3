/*
 * Converts items for reactive chains. Kind 0 rebuilds a ListOperation whose item is a chat
 * snapshot into one carrying a ChatInfo, read from the snapshot's timestamp, chatId, uid and
 * lastMessage children. The operation value passes through unchanged.
 */
package app.support;

import android.net.Uri;

import com.google.firebase.database.DataSnapshot;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import model.ChatInfo;
import model.ListOperation;
import model.Message;
import reflection.FirebaseHelpers;

/**
 * Kind 0 maps a chat operation of a user's private chats list to a ChatInfo. Every other kind,
 * errorMapper included, turns a Uri into its string in apply.
 */
public final class ChatMapper implements Function {
    public static final ChatMapper chatMapper;
    public static final ChatMapper uriMapper;
    public static final ChatMapper errorMapper;
    /**
     * Chooses the branch of apply. It is set once per instance: 0 for chatMapper, 1 and 2 for the
     * other two.
     */
    public final int kind;

    static {
        chatMapper = new ChatMapper(0);
        uriMapper = new ChatMapper(1);
        errorMapper = new ChatMapper(2);
    }

    public ChatMapper(int kind) {
        this.kind = kind;
    }

    @Override  // Function
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0: {
                ListOperation op = (ListOperation)input;
                DataSnapshot snapshot = (DataSnapshot)op.item;
                Long timestamp = snapshot.child("timestamp").getValue(new TimestampField());
                String chatId = snapshot.child("chatId").getValue(new ChatIdField());
                String uid = snapshot.child("uid").getValue(new UidField());
                DataSnapshot lastMessage = snapshot.child("lastMessage");
                // Each of chatId, timestamp and uid must be present, or Intrinsics throws
                // NullPointerException before the last message is converted. timestamp is checked
                // ahead of its unboxing on the next line.
                Intrinsics.checkNotNull(chatId);
                Intrinsics.checkNotNull(timestamp);
                long timestampValue = timestamp;
                Intrinsics.checkNotNull(uid);
                // lastMessage is converted without a presence check of its own.
                Message message = FirebaseHelpers.toChatMessage(lastMessage);
                ChatInfo chat = new ChatInfo(chatId, timestampValue, uid, message);
                return new ListOperation<>(op.operation, chat);
            }
            default: {
                Uri uri = (Uri)input;
                return uri.toString();
            }
        }
    }
}
