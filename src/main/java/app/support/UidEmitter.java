package app.support;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseAuth;

public final class UidEmitter implements sj.r_2, ja.l_2.a_2 {
    public final String userUid;

    public UidEmitter(String userUid) {
        this.userUid = userUid;
    }

    @Override  // ja.l_2$a_2
    public final Object apply(Object arg7) {
        String userUid = this.userUid;
        SQLiteDatabase database = (SQLiteDatabase)arg7;
        ba.b_2 stmt = ja.l_2.D;
        database.compileStatement(userUid).execute();
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override  // sj.r_2
    public final void a(sj.p_2 arg5) {
        String userUid = this.userUid;
        // "me" stands for the signed-in user
        if(f4.c_2.t(userUid, "me")) {
            gg.r_2 user = FirebaseAuth.getInstance().f;
            if(user != null) {
                userUid = user.i1();
            }
            else {
                userUid = null;
            }
        }

        f4.c_2.v(userUid);
        ((gk.a_2.a_3)arg5).b(userUid);
    }
}
