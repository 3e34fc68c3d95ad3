/*
 * Given a snapshot of users found for a name, either fails with UsernameExistsException or writes
 * the name to usersPublic/<uid>/name. The name is cached only after that write completes.
 */
package app.support;

import app.messaging.UsernameExistsException;
import com.google.firebase.database.DataSnapshot;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import reflection.FirebaseHelpers;

public final class NameClaimer implements Function {
    public final String name;
    public final String userUid;

    public NameClaimer(String name, String userUid) {
        this.name = name;
        this.userUid = userUid;
    }

    @Override  // Function
    public final Object apply(Object usersWithName) {
        DataSnapshot result = (DataSnapshot)usersWithName;
        // The name is taken when another user already holds it
        if(result.exists() && Intrinsics.areEqual(CollectionsKt.first(result.getChildren()).child("name").getValue(new StringTypeRef()), name)
                && !Intrinsics.areEqual(CollectionsKt.first(result.getChildren()).getKey(), userUid)) {
            // Only the first child is checked. Example: a first child with key "u2" and name
            // "ann", and a claim of "ann" by "u1", fails here; the same claim by "u2" rewrites its
            // own name.
            return Completable.error(new UsernameExistsException());
        }

        return FirebaseHelpers.setValue(FirebaseHelpers.getReference("usersPublic/" + userUid + "/name"), name).doOnComplete(new NameCacheWriter(userUid, name));
    }
}
