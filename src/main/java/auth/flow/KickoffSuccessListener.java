/*
 * Decides how FirebaseUI's kickoff screen goes on once an earlier task succeeds, working through
 * the activity's SignInKickstarter. With no saved state it checks, in order, for an email sign-in
 * link, then for a pending auth result, then whether a saved-credential lookup applies. Each route
 * ends by setting a Resource result on the kickstarter or by starting the choice of sign-in
 * method. With a non-null saved state, onSuccess does nothing.
 */
package auth.flow;

import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.IntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.remote.SignInKickstarter;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.firebase.ui.auth.util.GoogleApiUtils;
import com.firebase.ui.auth.util.data.ProviderUtils;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class KickoffSuccessListener implements OnSuccessListener<Void> {
    public final KickoffActivity activity;
    /**
     * Only tested for null: null runs the flow, and any Bundle makes onSuccess a no-op.
     */
    public final Bundle savedState;

    public KickoffSuccessListener(KickoffActivity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void onSuccess(Void ignored) {
        KickoffActivity kickoffActivity = this.activity;
        Objects.requireNonNull(kickoffActivity);
        if (this.savedState == null) {
            SignInKickstarter signInHandler = kickoffActivity.mKickstarter;
            // An email link in the arguments comes first. The result is a failure holding an
            // Intent for EmailLinkCatcherActivity with request code 106, for the activity to
            // launch.
            if (!TextUtils.isEmpty(signInHandler.getArguments().emailLink)) {
                signInHandler.setResult(Resource.forFailure(new IntentRequiredException(HelperActivityBase.createBaseIntent(signInHandler.getApplication(), EmailLinkCatcherActivity.class, signInHandler.getArguments()), 106)));
                return;
            }
            // Auth keeps a pending sign-in result for one hour only.
            Task<AuthResult> task = signInHandler.getAuth().getPendingAuthResult();
            if (task != null) {
                // On success, the provider of the pending result's credential becomes the
                // IdpResponse. A failure is passed on as a failure Resource.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, authResult -> signInHandler.setResult(Resource.forSuccess(IdpResponse.forSuccess(authResult.getCredential().getProvider()))));
                task.addOnFailureListener(e -> signInHandler.setResult(Resource.forFailure(e)));
                return;
            }
            // A password provider turns on password lookup. Of the other providers only google.com
            // adds an account type, so Facebook and phone add none.
            AuthUI.IdpConfig passwordConfig = ProviderUtils.getConfigFromIdps(signInHandler.getArguments().providers, "password");
            boolean hasPassword = false;
            if (passwordConfig != null) {
                hasPassword = true;
            }
            ArrayList<String> accountTypes = new ArrayList<>();
            Iterator<AuthUI.IdpConfig> it = signInHandler.getArguments().providers.iterator();
            while (it.hasNext()) {
                AuthUI.IdpConfig config = it.next();
                String providerId = config.getProviderId();
                if (providerId.equals("google.com")) {
                    accountTypes.add(ProviderUtils.providerIdToAccountType(providerId));
                }
            }
            boolean hasProviders = hasPassword || accountTypes.size() > 0;
            // With credentials turned off, or nothing to look up, the method choice starts at once
            // and no loading state is set.
            if (!signInHandler.getArguments().enableCredentials || !hasProviders) {
                signInHandler.startAuthMethodChoice();
                return;
            }
            // The loading state is set before the asynchronous lookup starts.
            signInHandler.setResult(Resource.forLoading());
            CredentialsClient client = GoogleApiUtils.getCredentialsClient(signInHandler.getApplication());
            String[] accountTypeArray = accountTypes.toArray(new String[accountTypes.size()]);
            if (accountTypeArray == null) {
                accountTypeArray = new String[0];
            }
            // With Google and phone but no password, hasPassword is false and the array holds
            // Google's account type, so the request goes out with password login off.
            if (hasPassword || accountTypeArray.length != 0) {
                CredentialRequest credentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(hasPassword).setAccountTypes(accountTypeArray).build();
                // The lookup's completion, success or failure, goes on to the choice of provider:
                // no saved credential is ever found.
                client.request(credentialRequest).addOnCompleteListener(result -> signInHandler.startAuthMethodChoice());
                return;
            }
            throw new IllegalStateException("At least one authentication method must be specified");
        }
    }
}
