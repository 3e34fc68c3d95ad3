package app.support;

import app.messaging.UserNotLoggedInException;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseAuth;

public final class UidEmitter implements SingleOnSubscribe {
    public final String userUid;

    public UidEmitter(String userUid) {
        this.userUid = userUid;
    }

    /** Runs userUid as a statement on the event store, then drops events tried 16 times or more. */
    public final Object apply(Object eventStore) {
        SQLiteDatabase database = (SQLiteDatabase)eventStore;
        database.compileStatement(userUid).execute();
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override  // SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        String userUid = this.userUid;
        // "me" stands for the signed-in user
        if(Intrinsics.areEqual(userUid, "me")) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if(user != null) {
                userUid = user.getUid();
            }
            else {
                userUid = null;
            }
        }

        // Signed out, "me" fails with UserNotLoggedInException, which callers test for.
        if(userUid == null) {
            emitter.onError(new UserNotLoggedInException());
            return;
        }
        emitter.onSuccess(userUid);
    }
}
