package app.support;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.chat.ChatPresenter2;
import completables.CompletableCreate;
import functions.Function;
import preference.PreferenceManager;
import reactive.CompletableEmitter;
import reactive.CompletableOnSubscribe;

/**
 * As a completable source it writes the given values to the default preferences; as a
 * function it looks up the chat id between a user and the destination user.
 */
public final class UserValuesSaver implements CompletableOnSubscribe, Function {

    public final Object owner;
    public final Object payload;

    public UserValuesSaver(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object t) {
        // As a function, owner must be a ChatPresenter2 and payload the other user's id; the input
        // is this user's uid.
        final ChatPresenter2 presenter = (ChatPresenter2) owner;
        String value = (String) payload;
        String userUid = (String) t;
        return presenter.userRepo.getChatId(userUid, value);
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final ConfigRepository configRepository = (ConfigRepository) owner;
        // As a completable source, owner must be a ConfigRepository and payload a map of String
        // keys to String values, or the casts throw.
        Map values = (Map) payload;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(configRepository.context).edit();
        Collection entries = values.entrySet();
        Collection<Object> collection = (Collection<Object>) new ArrayList(values.size());
        final Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            collection.add(edit.putString((String) entry.getKey(), (String) entry.getValue()));
        }
        // One apply after all puts stores the entries together; an empty map changes nothing but
        // still completes.
        edit.apply();
        ((CompletableCreate.Emitter) emitter).onComplete();
    }
}
