package app.support;

import com.google.firebase.database.DataSnapshot;
import io.reactivex.functions.Function;

import android.net.Uri;

import reflection.FirebaseHelpers;

/**
 * Kind 0 maps a snapshot to a chat message; any other kind stores the URI as the
 * "defaultfull" photo URL and returns it as a string.
 */
public final class UriMapper implements Function {

    public static final UriMapper MESSAGE_MAPPER = new UriMapper(0);

    public static final UriMapper DEFAULT_FULL_URL_CACHER = new UriMapper(1);

    public final int kind;

    public UriMapper(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object t) {
        // Kinds other than 0 all take the URI branch, so DEFAULT_FULL_URL_CACHER's 1 is never matched exactly.
        switch (kind) {
            case 0:
                final DataSnapshot snapshot = (DataSnapshot) t;
                return FirebaseHelpers.toChatMessage(snapshot);
            default:
                final Uri uri = (Uri) t;
                // Each URI overwrites the one shared "defaultfull" entry, so only the latest
                // default photo URL is kept.
                UserProfileRepository.defaultImageCache.put("defaultfull", uri.toString());
                return uri.toString();
        }
    }
}
