package app.support;

import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import completables.CompletableCreate;
import database.DataSnapshot;
import functions.Function;
import scheduling.WorkInitializer;
import synchronization.SynchronizationGuard;
import transport.TransportContext;

/**
 * Kind 0 turns a snapshot of string values into a completable that saves them; any
 * other kind stores a photo URI for a user and returns it as a string.
 */
public final class UserDataLoader implements Function, SynchronizationGuard.CriticalSection {

    public final int kind;
    public final Object owner;

    public UserDataLoader(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        // Schedules every active transport context, passing 1 for each, and returns null as the
        // section's result.
        final WorkInitializer initializer = (WorkInitializer) this.owner;
        for (final TransportContext next : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(next, 1);
        }
        return null;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0:
                // Kind 0 copies children in snapshot order; a child with a null key or value
                // throws and fails the whole mapping.
                final ConfigRepository repository = (ConfigRepository) owner;
                DataSnapshot dataSnapshot = (DataSnapshot) t;
                Map values = new LinkedHashMap<>();
                final Iterator iterator = dataSnapshot.getChildren().iterator();
                while (iterator.hasNext()) {
                    DataSnapshot child = (DataSnapshot) iterator.next();
                    String element = child.getKey();
                    Objects.requireNonNull(element);
                    Object value = child.getValue(new ValueTypeRef());
                    Objects.requireNonNull(value);
                    values.put(element, value);
                }
                final UserValuesSaver userValuesSaver = new UserValuesSaver(repository, values);
                // Nothing is written yet; the values are saved only when this completable is
                // subscribed.
                return new CompletableCreate(userValuesSaver);
            default:
                // Every other kind needs owner to be a user uid and overwrites that user's entry
                // in the shared URL map.
                String userUid = (String) owner;
                Uri it = (Uri) t;
                LinkedHashMap cache = PhotoUrlCache.cache;
                Map urls = PhotoUrlCache.urls;
                urls.put(userUid, it.toString());
                return it.toString();
        }
    }
}
