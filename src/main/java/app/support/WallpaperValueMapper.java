/*
 * A stateless Rx Function shared through instance. apply reads a snapshot's value as a String
 * storage path and returns a Single that resolves it to a download URL string, or an error Single
 * when the value is missing.
 */
package app.support;

import com.google.firebase.database.DataSnapshot;

import app.messaging.DataNotFoundException;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import reflection.FirebaseHelpers;

/**
 * Maps a snapshot holding a storage path to the download URL of that storage object.
 */
public final class WallpaperValueMapper implements Function {

    public static final WallpaperValueMapper instance = new WallpaperValueMapper();

    @Override
    public final Object apply(Object wallpaper) {
        // An argument that is not a DataSnapshot throws ClassCastException here rather than
        // returning an error Single.
        final DataSnapshot snapshot = (DataSnapshot) wallpaper;
        final String path = snapshot.getValue(new OptionalStringTypeRef());
        // A snapshot without a path fails with DataNotFoundException, as a missing object does.
        return path != null ? FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference(path)).map(FavoriteMapper.uriToStringMapper)
                : Single.error(new DataNotFoundException(snapshot.getKey()));
    }
}
