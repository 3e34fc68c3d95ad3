/*
 * An Rx Function that resolves a uid to a Single of a picture URL. A hit in defaultImageCache is
 * wrapped at once with Single.just. A miss fetches the download URL of the user's full image from
 * Storage and maps it through UserDataLoader with kind 1.
 */
package app.support;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;
import reflection.FirebaseHelpers;

import java.util.LinkedHashMap;

/**
 * Maps a uid to the URL of the user's full-size picture, from the cache or from Storage.
 */
public final class FullPhotoUrlLoader implements Function {
    public final String userUid;

    public FullPhotoUrlLoader(String userUid) {
        this.userUid = userUid;
    }

    @Override
    public final Object apply(Object userUid) {
        String uid = (String) userUid;
        LinkedHashMap cache = UserProfileRepository.defaultImageCache;
        // Full images share defaultImageCache with the entries ImageUrlCacheClearer removes.
        if (cache.containsKey(uid)) {
            return Single.just(cache.get(uid));
        }
        // The path is built from the argument, so for example uid abc reads
        // public/userimages/abc/full.
        Single single = FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference("public/userimages/" + uid + "/full"));
        // The URL is cached under the uid that was looked up, the key read above.
        return new SingleMap<>(single, new UserDataLoader(uid, 1));
    }
}
