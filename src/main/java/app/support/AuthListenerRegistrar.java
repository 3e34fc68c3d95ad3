package app.support;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import kotlin.Pair;

import com.google.firebase.auth.FirebaseAuth;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The class has no kind field, so first and second behave identically.
 */
public final class AuthListenerRegistrar implements ObservableOnSubscribe, BiFunction {
    public static final AuthListenerRegistrar first;
    public static final AuthListenerRegistrar second;

    static {
        first = new AuthListenerRegistrar();
        second = new AuthListenerRegistrar();
    }

    @Override  // BiFunction
    public final Object apply(Object arg1, Object arg2) {
        String t1 = (String)arg1;
        List t2 = (List)arg2;
        return new Pair<>(t1, t2);
    }

    @Override  // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter arg2) {
        LinkedHashMap cache = UserProfileRepository.userNameCache;
        FirebaseAuth instance = FirebaseAuth.getInstance();
        AuthStateListener authStateListener = new AuthStateListener(arg2);
        instance.addAuthStateListener(authStateListener);
        arg2.setCancellable(() -> instance.removeAuthStateListener(authStateListener));
    }
}
