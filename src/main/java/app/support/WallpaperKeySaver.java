/*
 * Runs as a Completable's subscribe body that writes id under the wallpaperkey preference of the
 * repository's context and then completes; each subscription writes again.
 */
package app.support;

import android.preference.PreferenceManager;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Stores the wallpaper key of a signed-out user in the default preferences.
 */
public final class WallpaperKeySaver implements CompletableOnSubscribe {

    public final int kind;
    public final ConfigRepository repository;
    /**
     * Put as given: a null id passed to putString removes the wallpaperkey entry instead of
     * storing a value.
     */
    public final String id;

    public WallpaperKeySaver(ConfigRepository repository, String id, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // apply() writes in the background, so completion does not mean the key is on disk.
        PreferenceManager.getDefaultSharedPreferences(repository.context).edit().putString("wallpaperkey", id).apply();
        emitter.onComplete();
    }
}
