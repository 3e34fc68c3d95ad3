/*
 * An RxJava flatMap step from the signed-in uid to a Completable. The repository creates the chat,
 * and the callback then stores the new chat id on the presenter and starts polling and the
 * blocked-state stream.
 */
package app.presenter;

import app.chat.PrivateChatPresenterImpl;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import reflection.ReflectionHelpers;

/**
 * Creates the private chat between the signed-in user (the uid it is applied to) and the
 * presenter's receiver, then opens it as a found chat is opened.
 */
public final class ChatResultMapper implements Function<String, Completable> {
    public final PrivateChatPresenterImpl presenter;

    public ChatResultMapper(PrivateChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Completable apply(String uid) {
        // createChat emits the new chat id. The resulting Completable finishes as soon as the
        // synchronous setup below returns, not when polling ends.
        return presenter.chatRepository.createChat(uid, presenter.receiverUid).flatMapCompletable(chatId -> {
            presenter.chatId = chatId;
            presenter.chatMissing = false;
            presenter.sessionStore.setActiveChat(chatId);
            // The chat id, the chatMissing flag and the session store are all set before
            // startPolling is called.
            presenter.startPolling();
            // The blocked state failed while the chat did not exist: it is followed from now on.
            ReflectionHelpers.observeOnObservable(presenter.chatRepository.observeBlocked(uid, presenter.receiverUid)).subscribe(presenter.blockedObserver);
            return Completable.complete();
        });
    }
}
