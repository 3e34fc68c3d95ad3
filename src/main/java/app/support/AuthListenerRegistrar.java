package app.support;

import com.google.firebase.auth.FirebaseAuth;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The class has no kind field, so first and second behave identically.
 */
public final class AuthListenerRegistrar implements sj.k_2, wj.c_2 {
    public static final AuthListenerRegistrar first;
    public static final AuthListenerRegistrar second;

    static {
        first = new AuthListenerRegistrar();
        second = new AuthListenerRegistrar();
    }

    @Override  // wj.c_2
    public final Object a(Object arg1, Object arg2) {
        String t1 = (String)arg1;
        List t2 = (List)arg2;
        return new tk.d_2<>(t1, t2);
    }

    @Override  // sj.k_2
    public final void c(sj.j_2 arg2) {
        LinkedHashMap cache = UserProfileRepository.userNameCache;
        FirebaseAuth instance = FirebaseAuth.getInstance();
        AuthStateListener authStateListener = new AuthStateListener(arg2);
        instance.d.add(authStateListener);
        instance.p.execute(new com.google.firebase.auth.a_2(instance, authStateListener));
    }
}
