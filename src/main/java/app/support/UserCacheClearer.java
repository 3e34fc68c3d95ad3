package app.support;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import app.chat.PrivateChatPresenterImpl;
import data.PrivateChatsRepository;

/**
 * apply unblocks the owner's private chat for the emitted uid.
 */
public final class UserCacheClearer implements Function {
    public final Object owner;

    public UserCacheClearer(Object owner) {
        this.owner = owner;
    }

    @Override  // Function
    public final Object apply(Object arg5) {
        PrivateChatPresenterImpl owner = (PrivateChatPresenterImpl)this.owner;
        String uid = (String)arg5;
        PrivateChatsRepository userRepo = owner.chatRepository;
        String senderUid = owner.chatId;
        Intrinsics.checkNotNull(senderUid);
        return userRepo.unblockChat(uid, senderUid);
    }
}
