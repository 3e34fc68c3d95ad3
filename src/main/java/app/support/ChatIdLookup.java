/*
 * An RxJava Function that maps this user's uid to the repository's chat id lookup against a
 * captured other user id. The fields are untyped and are cast on each apply.
 */
package app.support;

import app.chat.PrivateChatPresenterImpl;
import io.reactivex.functions.Function;

/**
 * Looks up the chat id between a user and the destination user.
 */
public final class ChatIdLookup implements Function {

    public final Object owner;
    public final Object otherUid;

    public ChatIdLookup(Object owner, Object otherUid) {
        this.owner = owner;
        this.otherUid = otherUid;
    }

    @Override
    public final Object apply(Object userUid) {
        // As a function, owner must be a PrivateChatPresenterImpl and otherUid the other user's id; the input
        // is this user's uid.
        final PrivateChatPresenterImpl presenter = (PrivateChatPresenterImpl) owner;
        // The repository is read from the presenter at apply time, and its result goes unchanged
        // to the next operator.
        return presenter.chatRepository.getChatId((String) userUid, (String) otherUid);
    }
}
