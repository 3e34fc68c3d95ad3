/*
 * Stand-in for FirebaseUI Auth's KickoffActivity, which no registry serves. It reaches no
 * provider: once Play services are checked, the app's copies of its listeners start the flow
 * through SignInKickstarter, whose choice of provider is the app's own sign-in layout. Back cancels.
 */
package com.firebase.ui.auth;

import android.os.Bundle;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.remote.SignInKickstarter;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import auth.flow.FailureCallback;
import auth.flow.KickoffSuccessListener;

/** The first screen of a sign-in flow. */
public class KickoffActivity extends HelperActivityBase {
    public SignInKickstarter mKickstarter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FlowParameters params = getFlowParams();
        setTheme(params.themeId);
        super.onCreate(savedInstanceState);
        mKickstarter = new SignInKickstarter(this);
        // Here only saved credentials need Play services; 0 means they are usable.
        int playServices = params.enableCredentials ? GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) : 0;
        // An unavailable result fails at once; FirebaseUI instead calls
        // makeGooglePlayServicesAvailable, which may prompt the user to install or update Play
        // services.
        Task<Void> checkPlayServicesTask = playServices == 0 ? Tasks.forResult(null) : Tasks.forException(new ApiException(new Status(playServices)));
        checkPlayServicesTask.addOnSuccessListener(this, new KickoffSuccessListener(this, savedInstanceState))
                .addOnFailureListener(this, new FailureCallback(this, 0));
    }
}
