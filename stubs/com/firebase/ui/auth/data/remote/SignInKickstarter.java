/*
 * Stand-in for FirebaseUI Auth's SignInKickstarter, which no registry serves: the start of a
 * sign-in flow on the kickoff screen. Its choice of provider is the app's own sign-in layout, and
 * the button of any provider signs a new local user into the Firebase stand-in's Auth.
 */
package com.firebase.ui.auth.data.remote;

import android.app.Activity;
import android.app.Application;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.IntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

/** Starts the flow of one kickoff screen and ends it with the flow's result. */
public class SignInKickstarter {
    private final KickoffActivity activity;

    public SignInKickstarter(KickoffActivity activity) {
        this.activity = activity;
    }

    public FlowParameters getArguments() {
        return activity.getFlowParams();
    }

    public Application getApplication() {
        return activity.getApplication();
    }

    public FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }

    /**
     * A response ends the flow with RESULT_OK, an IntentRequiredException starts the screen it
     * names, any other failure ends the flow with its error; loading changes nothing.
     */
    public void setResult(Resource<IdpResponse> resource) {
        // Acts on the activity at once; FirebaseUI's kickstarter only posts the resource to a
        // LiveData that KickoffActivity observes and handles.
        Exception e = resource.getException();
        if (resource.getValue() != null) {
            activity.finish(Activity.RESULT_OK, resource.getValue().toIntent());
        } else if (e instanceof IntentRequiredException) {
            activity.startActivityForResult(((IntentRequiredException) e).getIntent(), ((IntentRequiredException) e).getRequestCode());
        } else if (e != null) {
            activity.finish(Activity.RESULT_CANCELED, IdpResponse.getErrorIntent(e));
        }
    }

    /** Shows the app's sign-in layout with a button for each provider. */
    public void startAuthMethodChoice() {
        FlowParameters params = getArguments();
        // Shows the layout in the kickoff activity itself; FirebaseUI starts
        // AuthMethodPickerActivity for it, or goes straight to a lone provider.
        activity.setContentView(params.authMethodPickerLayout.mMainLayout);
        for (Map.Entry<String, Integer> button : params.authMethodPickerLayout.mProvidersButton.entrySet()) {
            final String providerId = button.getKey();
            activity.findViewById(button.getValue()).setOnClickListener(v -> getAuth().signInAnonymously()
                    .addOnSuccessListener(activity, result -> setResult(Resource.forSuccess(IdpResponse.forSuccess(providerId)))));
        }
    }
}
