/*
 * Runs as a Completable's subscribe body: it picks one of UserProfileRepository's two static
 * caches by kind, removes the entry or entries for the uid and then completes.
 */
package app.support;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Drops a user's cached picture URL: kind 0 the mini picture (imageUrlCache), any other kind the
 * full-size one (defaultImageCache).
 */
public final class ImageUrlCacheClearer implements CompletableOnSubscribe {
    public final String uid;
    /**
     * 0 selects imageUrlCache; every other value, including 1, selects defaultImageCache.
     */
    public final int kind;

    public ImageUrlCacheClearer(String uid, int kind) {
        this.uid = uid;
        this.kind = kind;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        String uid = this.uid;
        Map cache = this.kind == 0 ? UserProfileRepository.imageUrlCache : UserProfileRepository.defaultImageCache;
        // "me" can be cached under itself and under the real uid, so both keys are dropped. When
        // signed out, the real uid is null.
        if (Intrinsics.areEqual(uid, "me")) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            String currentUid = user != null ? user.getUid() : null;
            // Removing a null key from the map is allowed and only matters if a null key was ever
            // stored.
            cache.remove(currentUid);
            cache.remove("me");
        } else {
            cache.remove(uid);
        }
        // Completes whether or not a key was present, so clearing the same uid twice also
        // succeeds.
        emitter.onComplete();
    }
}
