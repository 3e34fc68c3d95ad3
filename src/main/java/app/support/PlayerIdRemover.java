/*
 * Shared Function instances chosen by kind. Kind 0 deletes the first child of a player id lookup.
 * Any other kind caches a Uri's string under "defaultmini" in
 * UserProfileRepository.defaultImageCache and returns that string.
 */
package app.support;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import kotlin.collections.CollectionsKt;
import reflection.FirebaseHelpers;

import android.net.Uri;

public final class PlayerIdRemover implements Function {
    public static final PlayerIdRemover playerRemover;
    public static final PlayerIdRemover miniDefaultSetter;
    public final int kind;

    static {
        playerRemover = new PlayerIdRemover(0);
        miniDefaultSetter = new PlayerIdRemover(1);
    }

    public PlayerIdRemover(int kind) {
        this.kind = kind;
    }

    @Override  // Function
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0: {
                DataSnapshot dataSnapshot = (DataSnapshot)input;
                // When the lookup finds nothing, no removal is attempted and an empty Completable is
                // returned.
                if(dataSnapshot.exists()) {
                    // Only the first match is removed; duplicates of the same id, if any, remain.
                    Task<Void> removal = CollectionsKt.first(dataSnapshot.getChildren()).getRef().removeValue();
                    return FirebaseHelpers.toCompletable(removal);
                }

                return CompletableEmpty.INSTANCE;
            }
            default: {
                Uri uri = (Uri)input;
                // The cache is written when the mapper runs, before the string reaches downstream,
                // so later readers of defaultmini see this value.
                UserProfileRepository.defaultImageCache.put("defaultmini", uri.toString());
                return uri.toString();
            }
        }
    }
}
