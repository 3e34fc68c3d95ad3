package app.support;

import android.content.Context;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.util.GoogleApiUtils;
import com.firebase.ui.auth.util.data.ProviderAvailability;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import app.messaging.CompletionListener;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.Set;

/**
 * Signs the user out of all providers.
 */
public final class SignOutCallback implements CompletableOnSubscribe {
    public final Object context;

    /**
     * Signs out of every provider: disables credential auto sign-in, clears the Facebook login
     * state when Facebook is available, signs out of Google, then reports to the emitter after both
     * Play-services tasks in signOuts are combined.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Context context = (Context) this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Set<String> set = AuthUI.SUPPORTED_PROVIDERS;
        AuthUI authUi = AuthUI.getInstance(FirebaseApp.getInstance());
        GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
        // SUCCESS means Play services is usable. Otherwise the credential step becomes a finished
        // task instead of calling the API.
        boolean playServicesAvailable = availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        if (!playServicesAvailable) {
            Log.w("AuthUI", "Google Play services not available during signOut");
        }
        Task<Void> disableAutoSignIn;
        if (playServicesAvailable) {
            disableAutoSignIn = GoogleApiUtils.getCredentialsClient(context).disableAutoSignIn();
        } else {
            disableAutoSignIn = Tasks.forResult(null);
        }
        // A failure to turn off automatic sign-in is only logged.
        disableAutoSignIn.continueWith(task -> {
            if (!task.isSuccessful()) {
                Log.w("AuthUI", "Could not disable auto-sign in", task.getException());
            }
            return null;
        });
        Task<?>[] signOuts = new Task<?>[2];
        if (ProviderAvailability.IS_FACEBOOK_AVAILABLE) {
            LoginManager loginManager = LoginManager.getInstance();
            Objects.requireNonNull(loginManager);
            loginManager.logOut();
        }
        // Availability is checked again here rather than reusing playServicesAvailable.
        signOuts[0] = availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS ? GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut() : Tasks.forResult(null);
        signOuts[1] = disableAutoSignIn;
        // Once both provider sign-outs are done, the Firebase user is signed out.
        Tasks.whenAll(signOuts).continueWith(task -> {
            task.getResult();
            FirebaseAuth.getInstance().signOut();
            return null;
        }).addOnCompleteListener(new CompletionListener(emitter));
    }

    public SignOutCallback(Object context) {
        this.context = context;
    }
}
