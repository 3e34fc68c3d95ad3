package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import callbacks.EmitterCompletionListener;
import fd.c1_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Shared callback: forwards storage task events and signs the user out of all providers,
 * depending on what was captured (the image-URL cacher that R8 had merged in here is
 * MiniImageCacher).
 */
public final class SignOutCallback implements sj.d_2, uh.r_2.a_2 {
    /**
     * Holds a Task or a Context. Each interface method casts it to its own type, so an
     * instance only works for the method matching what it was built with.
     */
    public final Object captured;

    @Override
    public final void a(Object obj, Object it) {
        uh.m_2 task = (uh.m_2) this.captured;
        re.e_2 listener = (re.e_2) obj;
        uh.m_2.a_2 snapshot = (uh.m_2.a_2) it;
        HashMap<Integer, HashSet<Integer>> validStateChanges = uh.m_2.j;
        Objects.requireNonNull(task);
        uh.n_2.c.a(task);
        listener.e(snapshot.a());
    }

    /**
     * Signs out of every provider: disables credential auto sign-in, clears the Facebook login
     * state when l8.g_2.b is set, signs out of Google, then reports to the emitter after both
     * Play-services tasks in ar are combined.
     */
    @Override
    public final void c(sj.b_2 emitter) {
        Context context = (Context) this.captured;
        f4.c_2.x(context, "$context");
        Set<String> set = d8.d_2.c;
        d8.d_2 authUi = d8.d_2.a(ag.d_2.d());
        int minimumVersion = dd.e_2.c;
        dd.e_2 availability = dd.e_2.e;
        // A result of 0 means Play services is usable. Otherwise the credential step becomes
        // re.l_2.e(null) instead of calling the API.
        boolean playServicesAvailable = availability.d(context) == 0;
        if (!playServicesAvailable) {
            Log.w("AuthUI", "Google Play services not available during signOut");
        }
        re.i_2 disableAutoSignIn;
        if (playServicesAvailable) {
            com.google.android.gms.common.api.b_2 client = k8.b_2.a(context);
            vd.h_2 credentialsApi = xc.a_2.e;
            c1_2 apiClient = client.h;
            Objects.requireNonNull(credentialsApi);
            hd.q.k(apiClient, "client must not be null");
            vd.k_2 disableCall = new vd.k_2(apiClient);
            apiClient.A.b(1, disableCall);
            disableAutoSignIn = hd.p_2.b(disableCall);
        } else {
            disableAutoSignIn = re.l_2.e(null);
        }
        disableAutoSignIn.l(d8.c_2.z);
        re.i_2[] ar = new re.i_2[2];
        if (l8.g_2.b) {
            LoginManager softAuthRepository = LoginManager.a();
            Objects.requireNonNull(softAuthRepository);
            p4.a_2.N.d(null);
            p4.d0.H.b(null);
            SharedPreferences.Editor edit = softAuthRepository.c.edit();
            edit.putBoolean("express_login_allowed", false);
            edit.apply();
        }
        // Availability is checked again here rather than reusing playServicesAvailable.
        ar[0] = availability.d(context) == 0 ? ad.a_2.d(context, GoogleSignInOptions.K).d() : re.l_2.e(null);
        ar[1] = disableAutoSignIn;
        re.l_2.f(ar).l(new d8.b_2(authUi)).d(new EmitterCompletionListener(emitter, 1));
    }

    public SignOutCallback(Object obj) {
        this.captured = obj;
    }
}
