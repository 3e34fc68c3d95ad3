/*
 * Maps RxJava values by the kind fixed at construction, and owner's type must match it: a
 * ConfigRepository for kind 0 and a user uid string for every other kind, or the cast fails. Kind
 * 0 copies a snapshot's children into a map and defers the save to PrefsMapSaver. Other kinds
 * cache a photo URI string under the uid.
 */
package app.support;

import com.google.firebase.database.DataSnapshot;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableCreate;

import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Kind 0 turns a snapshot of string values into a completable that saves them; any
 * other kind stores a photo URI for a user and returns it as a string.
 */
public final class UserDataLoader implements Function {

    public final int kind;
    public final Object owner;

    public UserDataLoader(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0:
                final ConfigRepository repository = (ConfigRepository) owner;
                DataSnapshot dataSnapshot = (DataSnapshot) t;
                // LinkedHashMap keeps the children in snapshot order; a null key or value throws
                // NullPointerException and fails the stream.
                Map values = new LinkedHashMap<>();
                final Iterator iterator = dataSnapshot.getChildren().iterator();
                while (iterator.hasNext()) {
                    DataSnapshot child = (DataSnapshot) iterator.next();
                    String key = child.getKey();
                    Objects.requireNonNull(key);
                    Object value = child.getValue(new ValueTypeRef());
                    Objects.requireNonNull(value);
                    values.put(key, value);
                }
                // Nothing is saved until the returned Completable is subscribed.
                return new CompletableCreate(new PrefsMapSaver(repository, values));
            default:
                String userUid = (String) owner;
                Uri uri = (Uri) t;
                UserProfileRepository.defaultImageCache.put(userUid, uri.toString());
                return uri.toString();
        }
    }
}
