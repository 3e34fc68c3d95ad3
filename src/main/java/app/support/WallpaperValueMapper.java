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
    public final Object apply(Object t) {
        final DataSnapshot snapshot = (DataSnapshot) t;
        final String str = snapshot.getValue(new OptionalStringTypeRef());
        // A snapshot without a path fails with DataNotFoundException, as a missing object does.
        return str != null ? FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference(str)).map(FavoriteMapper.uriToStringMapper)
                : Single.error(new DataNotFoundException(snapshot.getKey()));
    }
}
