/*
 * Function applied to the result of looking up playerId under a user's playerIds. It returns an
 * empty Completable when the id is already stored, and otherwise writes it under a new push key.
 */
package app.support;

import com.google.firebase.database.DataSnapshot;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import reflection.FirebaseHelpers;

public final class PlayerIdRegistrar implements Function {
    public final String currentUid;
    public final String playerId;

    public PlayerIdRegistrar(String currentUid, String playerId) {
        this.currentUid = currentUid;
        this.playerId = playerId;
    }

    @Override  // Function
    public final Object apply(Object storedPlayerIds) {
        // Already stored: nothing to add
        if(((DataSnapshot)storedPlayerIds).exists()) {
            return CompletableEmpty.INSTANCE;
        }

        // push() makes a new unique child key, so existing entries are not overwritten.
        return FirebaseHelpers.setValue(FirebaseHelpers.getReference("usersPrivate/" + currentUid + "/playerIds").push(), playerId);
    }
}
