/*
 * Firebase auth callback that, on every sign-in change, pushes the current user's uid into an
 * Observable emitter, sending an empty string while nobody is signed in.
 */
package app.support;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateListener implements FirebaseAuth.AuthStateListener {
    public final ObservableEmitter emitter;

    public AuthStateListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override  // com.google.firebase.auth.FirebaseAuth$AuthStateListener
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        String uid;
        if(currentUser != null) {
            uid = currentUser.getUid();
        }
        else {
            uid = null;
        }

        // RxJava 2 does not accept null items, so the signed-out state is sent as "".
        emitter.onNext(uid == null ? "" : uid);
    }
}
