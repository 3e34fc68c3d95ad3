/*
 * An Rx Function over a name snapshot: a String value is cached under the uid captured at
 * construction and emitted, while a missing value becomes an error Single.
 */
package cache;

import com.google.firebase.database.DataSnapshot;

import app.messaging.DataNotFoundException;
import app.support.UserProfileRepository;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Reads a user's name from its snapshot and keeps it in the shared name cache under the uid; a
 * user without a name fails with DataNotFoundException.
 */
public final class UserNameCacheWriter implements Function<DataSnapshot, Single<String>> {
    public final String userUid;
    public final int kind;

    public UserNameCacheWriter(String userUid, int kind) {
        this.userUid = userUid;
        this.kind = kind;
    }

    @Override
    public final Single<String> apply(DataSnapshot snapshot) {
        String name = snapshot.getValue(String.class);
        if (name == null) {
            // The path is built from the field, not from the snapshot, so for uid abc the message
            // is usersPublic/abc/name.
            return Single.error(new DataNotFoundException("usersPublic/" + userUid + "/name"));
        }
        // The cache is written only on this success path, so a missing name leaves any earlier
        // entry in place.
        UserProfileRepository.userNameCache.put(userUid, name);
        return Single.just(name);
    }
}
