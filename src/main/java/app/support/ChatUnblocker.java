/*
 * An RxJava Function that turns the emitted uid into an unblock request for the presenter's
 * current private chat.
 */
package app.support;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import app.chat.PrivateChatPresenterImpl;
import data.PrivateChatsRepository;

/**
 * apply unblocks the owner's private chat for the emitted uid.
 */
public final class ChatUnblocker implements Function {
    public final Object owner;

    public ChatUnblocker(Object owner) {
        this.owner = owner;
    }

    @Override  // Function
    public final Object apply(Object uid) {
        PrivateChatPresenterImpl owner = (PrivateChatPresenterImpl)this.owner;
        PrivateChatsRepository chatRepository = owner.chatRepository;
        String chatId = owner.chatId;
        // checkNotNull throws NullPointerException while the presenter has no chat id, so no
        // unblock is requested before the chat exists.
        Intrinsics.checkNotNull(chatId);
        return chatRepository.unblockChat((String) uid, chatId);
    }
}
