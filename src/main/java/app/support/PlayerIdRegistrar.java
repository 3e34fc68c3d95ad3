package app.support;

/**
 * Receives the lookup of playerId under the user's playerIds built in registerPlayerId, and writes
 * only when that lookup finds nothing.
 */
public final class PlayerIdRegistrar implements wj.f_2 {
    public final String currentUid;
    public final String playerId;

    public PlayerIdRegistrar(String currentUid, String playerId) {
        this.currentUid = currentUid;
        this.playerId = playerId;
    }

    @Override  // wj.f_2
    public final Object apply(Object arg5) {
        String uid = this.currentUid;
        String playerId = this.playerId;
        kg.b_2 dataSnapshot = (kg.b_2)arg5;
        // Already stored: nothing to add
        if(dataSnapshot.b()) {
            return bk.e_2.a;
        }

        return dl.p_2.p(dl.p_2.i("usersPrivate/" + uid + "/playerIds").q(), playerId);
    }
}
