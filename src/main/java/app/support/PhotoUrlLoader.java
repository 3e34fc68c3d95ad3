/*
 * An Rx Function that maps a uid to a Single of its mini picture URL. A cached entry in
 * imageUrlCache is wrapped with Single.just. Otherwise the Storage download URL for the mini image
 * is fetched and passed through MiniImageCacher, which stores and returns it.
 */
package app.support;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;
import reflection.FirebaseHelpers;

import java.util.LinkedHashMap;

/**
 * Maps a uid to the URL of the user's mini picture, from the cache or from Storage.
 */
public final class PhotoUrlLoader implements Function {
    public final int kind;
    public final String userUid;

    public PhotoUrlLoader(String userUid, int kind) {
        this.kind = kind;
        this.userUid = userUid;
    }

    @Override
    public final Object apply(Object userUid) {
        String uid = (String) userUid;
        LinkedHashMap cache = UserProfileRepository.imageUrlCache;
        // A uid already in the cache skips the storage lookup.
        if (cache.containsKey(uid)) {
            return Single.just(cache.get(uid));
        }
        // For example, uid abc reads public/userimages/abc/mini; if the lookup fails, the Single
        // errors and the mapper never runs, so nothing is cached.
        Single single = FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference("public/userimages/" + uid + "/mini"));
        // The fetched URL is cached under the uid that was looked up, the key read above.
        return new SingleMap<>(single, new MiniImageCacher(uid));
    }
}
