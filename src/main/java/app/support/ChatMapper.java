package app.support;

import android.net.Uri;

import gun0912.tedimagepicker.base.FastScroller;

import model.Chat;
import model.Message;
import model.Operation;

/**
 * Kind 0 maps a chat operation. Every other kind, errorMapper included, turns a Uri into its
 * string in apply.
 */
public final class ChatMapper implements wj.f_2, wj.d_2 {
    public static final ChatMapper chatMapper;
    public static final ChatMapper uriMapper;
    public static final ChatMapper errorMapper;
    public final int kind;

    static {
        chatMapper = new ChatMapper(0);
        uriMapper = new ChatMapper(1);
        errorMapper = new ChatMapper(2);
    }

    public ChatMapper(int kind) {
        this.kind = kind;
    }

    /**
     * This ignores kind and hands the throwable on the same way for every instance.
     */
    @Override  // wj.d_2
    public final void c(Object arg0) {
        FastScroller.a(((Throwable)arg0));
    }

    @Override  // wj.f_2
    public final Object apply(Object arg8) {
        switch(this.kind) {
            case 0: {
                Operation op = (Operation)arg8;
                kg.b_2 snapshot = (kg.b_2)op.value;
                Long timestamp = snapshot.a("timestamp").e(new TimestampField());
                String chatId = snapshot.a("chatId").e(new ChatIdField());
                String uid = snapshot.a("uid").e(new UidField());
                // lastMessage is taken as a child snapshot and converted as it is, unlike the
                // three fields read above.
                kg.b_2 lastMessage = snapshot.a("lastMessage");
                f4.c_2.v(chatId);
                f4.c_2.v(timestamp);
                long timestampValue = timestamp;
                f4.c_2.v(uid);
                Message message = dl.p_2.j(lastMessage);
                Chat chat = new Chat(chatId, timestampValue, uid, message);
                return new Operation<>(op.type, chat);
            }
            default: {
                Uri uri = (Uri)arg8;
                return uri.toString();
            }
        }
    }
}
