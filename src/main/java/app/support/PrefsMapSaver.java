/*
 * Runs as a Completable's subscribe body. It opens an editor on the default SharedPreferences of
 * the repository's context, puts every entry of the stored map as a string, applies them and
 * completes.
 */
package app.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes the given String values to the default preferences.
 */
public final class PrefsMapSaver implements CompletableOnSubscribe {

    public final ConfigRepository configRepository;
    /**
     * The map is iterated only at subscription, so entries added to it before then are saved too.
     */
    public final Map values;

    public PrefsMapSaver(ConfigRepository configRepository, Map values) {
        this.configRepository = configRepository;
        this.values = values;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // The map holds String keys and String values, or the casts throw.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(configRepository.context).edit();
        final Iterator iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            // A key already in the preferences is overwritten; keys absent from the map are left
            // as they were.
            edit.putString((String) entry.getKey(), (String) entry.getValue());
        }
        // One apply after all puts stores the entries together; an empty map changes nothing but
        // still completes.
        edit.apply();
        // Completion is signalled right after apply returns, not once the disk write finishes.
        emitter.onComplete();
    }
}
