/*
 * Stand-in for FirebaseUI Auth's KickoffActivity, which no registry serves. It reaches no
 * provider: it shows the app's own sign-in layout, and the button of any provider signs a new
 * local user into the Firebase stand-in's Auth and returns what FirebaseUI returns. Back cancels.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

/** The first screen of a sign-in flow. */
public class KickoffActivity extends HelperActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FlowParameters params = getFlowParams();
        setTheme(params.themeId);
        super.onCreate(savedInstanceState);
        setContentView(params.authMethodPickerLayout.mMainLayout);
        for (Map.Entry<String, Integer> button : params.authMethodPickerLayout.mProvidersButton.entrySet()) {
            final String providerId = button.getKey();
            findViewById(button.getValue()).setOnClickListener(v -> FirebaseAuth.getInstance().signInAnonymously()
                    .addOnSuccessListener(this, result -> finish(Activity.RESULT_OK, IdpResponse.forSuccess(providerId).toIntent())));
        }
    }
}
