/*
 * PhotoUrlLoader applies this to the download URL it fetches, so a later lookup there for the same
 * uid is served from the cache.
 */
package app.support;

import android.net.Uri;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Caches the download URL under the user's uid in imageUrlCache and returns the same string.
 */
public final class MiniImageCacher implements Function {
    public final String userUid;

    public MiniImageCacher(String userUid) {
        this.userUid = userUid;
    }

    @Override
    public final Object apply(Object downloadUri) {
        Uri uri = (Uri) downloadUri;
        // A null userUid or Uri throws NullPointerException from these checks before anything is
        // cached.
        Intrinsics.checkNotNullParameter(userUid, "$userUid");
        Intrinsics.checkNotNullParameter(uri, "it");
        String url = uri.toString();
        Intrinsics.checkNotNullExpressionValue(url, "it.toString()");
        UserProfileRepository.imageUrlCache.put(userUid, url);
        // Returns a second toString of the same Uri, equal to the cached string.
        return uri.toString();
    }
}
