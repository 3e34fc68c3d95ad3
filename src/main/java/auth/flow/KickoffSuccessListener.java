package auth.flow;

import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

import auth.base.IntentHelper;
import auth.model.FlowAction;
import auth.model.FlowState;
import auth.model.SignInParameters;
import auth.signin.SignInCompleteListener;
import auth.signin.ProviderSignInListener;
import auth.signin.ProviderSignInCallback;
import auth.signin.SignInHandler;

import apiclient.ApiClient;

import apiutil.TaskUtils;
import apiutil.Checks;

import authcache.CachedAuthResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import tasks.PendingTask;
import tasks.MainExecutor;
import tasks.SuccessListener;

import credentials.CredentialsClientFactory;

import auth.util.ProviderLookup;

import credentialmodel.CredentialLookupRequest;
import credentialmodel.ResponseConverter;

import credentialimpl.CredentialRequestTask;
import credentialimpl.CredentialsService;

import credentialapi.CredentialsApiHolder;

/**
 * Runs when the kickoff prerequisite task succeeds; its result value is ignored. Work happens only
 * when savedState is null, so a recreated activity does not restart sign-in.
 */
public final class KickoffSuccessListener implements SuccessListener {
    public final KickoffActivity activity;
    public final Bundle savedState;

    public KickoffSuccessListener(KickoffActivity kickoffActivity, Bundle bundle) {
        this.activity = kickoffActivity;
        this.savedState = bundle;
    }

    @Override
    public final void onSuccess(Object obj) {
        KickoffActivity kickoffActivity = this.activity;
        Bundle bundle = this.savedState;
        Void ignored = (Void) obj;
        int i = KickoffActivity.T;
        Objects.requireNonNull(kickoffActivity);
        if (bundle == null) {
            SignInHandler signInHandler = kickoffActivity.S;
            // An email link takes priority over cached results and credential lookup. It opens
            // EmailLinkCatcherActivity with request code 106 and returns.
            if (!TextUtils.isEmpty(((SignInParameters) signInHandler.flowParameters).emailLink)) {
                signInHandler.startAuth(FlowState.of(new FlowAction(IntentHelper.createIntent(signInHandler.context, EmailLinkCatcherActivity.class, signInHandler.flowParameters), 106)));
                return;
            }
            CachedAuthResult cachedAuthResult = signInHandler.viewModel.state.cachedResult;
            // The cached result holder must exist; null throws here instead of being treated as
            // having no cache.
            Objects.requireNonNull(cachedAuthResult);
            // A cached result is only reused within one hour
            PendingTask task = System.currentTimeMillis() - cachedAuthResult.timestamp < 3600000L ? cachedAuthResult.result : null;
            if (task != null) {
                // Success is delivered on the main executor. The failure listener is added without
                // an executor.
                task.addOnSuccessListener(MainExecutor.INSTANCE, new ProviderSignInCallback(signInHandler));
                task.addOnFailureListener(new ProviderSignInListener(signInHandler));
                return;
            }
            // Password credentials are requested only when a "password" provider is configured.
            AuthProviders.ProviderInfo find = ProviderLookup.find(((SignInParameters) signInHandler.flowParameters).providers, "password");
            boolean hasPassword = false;
            if (find != null) {
                hasPassword = true;
            }
            ArrayList arrayList = new ArrayList();
            Iterator<AuthProviders.ProviderInfo> it = ((SignInParameters) signInHandler.flowParameters).providers.iterator();
            while (it.hasNext()) {
                AuthProviders.ProviderInfo next = it.next();
                String str = next.providerId;
                // Only google.com providers become account types for the lookup; other providers
                // are not queried.
                if (str.equals("google.com")) {
                    arrayList.add(ProviderLookup.convertProviderId(str));
                }
            }
            boolean hasProviders = hasPassword || arrayList.size() > 0;
            // Skips credential lookup when it is disabled or there is nothing to ask for, and goes
            // straight to the normal sign-in flow.
            if (!((SignInParameters) signInHandler.flowParameters).credentialsEnabled || !hasProviders) {
                signInHandler.startSignInFlow();
                return;
            }
            // Shows a loading state while the asynchronous credential lookup runs.
            signInHandler.startAuth(FlowState.loading());
            com.google.android.gms.common.api.b_2 client = CredentialsClientFactory.create(signInHandler.context);
            String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
            if (strArr == null) {
                strArr = new String[0];
            }
            if (hasPassword || strArr.length != 0) {
                CredentialLookupRequest credentialRequest = new CredentialLookupRequest(4, hasPassword, strArr, null, null, false, null, null, false);
                CredentialsService credentialsApi = CredentialsApiHolder.credentialsService;
                ApiClient apiClient = client.h;
                Objects.requireNonNull(credentialsApi);
                Checks.checkNotNull(apiClient, "client must not be null");
                CredentialRequestTask requestTask = new CredentialRequestTask(apiClient, credentialRequest);
                // The request is queued on the client, then wrapped as a task whose completion,
                // success or failure, goes to SignInCompleteListener.
                apiClient.requestQueue.enqueue(0, requestTask);
                TaskUtils.toTask(requestTask, new ResponseConverter()).addOnCompleteListener(new SignInCompleteListener(signInHandler));
                return;
            }
            throw new IllegalStateException("At least one authentication method must be specified");
        }
    }
}
