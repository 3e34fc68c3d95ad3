/*
 * Turns Firebase sign-in changes into an Observable of uid strings and, as a BiFunction, pairs a
 * String with a List. subscribe adds an AuthStateListener that emits into the emitter and ties its
 * removal to the emitter's cancellation, so disposing the stream unregisters it. first and second
 * behave alike, since nothing in the class depends on which instance is used.
 */
package app.support;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import kotlin.Pair;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class AuthListenerRegistrar implements ObservableOnSubscribe, BiFunction {
    public static final AuthListenerRegistrar first;
    public static final AuthListenerRegistrar second;

    static {
        first = new AuthListenerRegistrar();
        second = new AuthListenerRegistrar();
    }

    @Override  // BiFunction
    public final Object apply(Object first, Object second) {
        return new Pair<>((String)first, (List)second);
    }

    @Override  // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        AuthStateListener authStateListener = new AuthStateListener(emitter);
        auth.addAuthStateListener(authStateListener);
        // Set after adding, so cancelling removes the same listener instance that was registered.
        emitter.setCancellable(() -> auth.removeAuthStateListener(authStateListener));
    }
}
