package app.support;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import app.chat.ChatPresenter2;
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
        ChatPresenter2 owner = (ChatPresenter2)this.owner;
        String uid = (String)arg5;
        PrivateChatsRepository userRepo = owner.userRepo;
        String senderUid = owner.senderUid;
        Intrinsics.checkNotNull(senderUid);
        return userRepo.unblockChat(uid, senderUid);
    }
}
