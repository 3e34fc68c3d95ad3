package app.support;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateListener implements FirebaseAuth.a_2 {
    public final sj.j_2 emitter;

    public AuthStateListener(sj.j_2 emitter) {
        this.emitter = emitter;
    }

    @Override  // com.google.firebase.auth.FirebaseAuth$a_2
    public final void a(FirebaseAuth firebaseAuth) {
        sj.j_2 emitter = this.emitter;
        gg.r_2 currentUser = firebaseAuth.f;
        String uid;
        // A signed-out state is emitted as an empty uid, never null. An empty uid elsewhere in
        // this package means no user.
        if(currentUser != null) {
            uid = currentUser.i1();
        }
        else {
            uid = null;
        }

        ((fk.b_2.a_2)emitter).b(uid == null ? "" : uid);
    }
}
