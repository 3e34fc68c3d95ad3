/*
 * An Rx Function over a download Uri that pairs it with the key of the snapshot captured at
 * construction and returns a ChatWallpaper of that key and the Uri's string.
 */
package app.support;

import android.net.Uri;

import com.google.firebase.database.DataSnapshot;

import io.reactivex.functions.Function;
import model.ChatWallpaper;

import java.util.Objects;

/**
 * Builds the wallpaper of a config/wallpapers child from its download URI.
 */
public final class WallpaperUrlMapper implements Function {

    public final DataSnapshot snapshot;

    public WallpaperUrlMapper(DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final Object apply(Object downloadUri) {
        String key = snapshot.getKey();
        // A snapshot without a key throws here instead of building a wallpaper.
        Objects.requireNonNull(key);
        // An argument that is not a Uri throws ClassCastException; the wallpaper's name comes from
        // the key, not from the snapshot's value.
        return new ChatWallpaper(key, ((Uri) downloadUri).toString());
    }
}
