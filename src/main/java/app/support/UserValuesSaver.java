package app.support;

import app.chat.PrivateChatPresenterImpl;
import io.reactivex.functions.Function;

/**
 * Looks up the chat id between a user and the destination user.
 */
public final class UserValuesSaver implements Function {

    public final Object owner;
    public final Object payload;

    public UserValuesSaver(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object t) {
        // As a function, owner must be a PrivateChatPresenterImpl and payload the other user's id; the input
        // is this user's uid.
        final PrivateChatPresenterImpl presenter = (PrivateChatPresenterImpl) owner;
        String value = (String) payload;
        String userUid = (String) t;
        return presenter.chatRepository.getChatId(userUid, value);
    }
}
