/*
 * Stand-in for FirebaseUI Auth's HelperActivityBase, which no registry serves: the base of its
 * screens, which read their FlowParameters from the intent.
 */
package com.firebase.ui.auth.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.data.model.FlowParameters;

/** A sign-in screen. */
public abstract class HelperActivityBase extends AppCompatActivity {
    /**
     * The flow parameters sit under this key here; FirebaseUI keeps its key in ExtraConstants.
     */
    public static final String EXTRA_FLOW_PARAMS = "extra_flow_params";

    /**
     * Null arguments go unchecked here, while FirebaseUI rejects each with an exception.
     */
    public static Intent createBaseIntent(Context context, Class<?> target, FlowParameters flowParams) {
        return new Intent(context, target).putExtra(EXTRA_FLOW_PARAMS, flowParams);
    }

    public FlowParameters getFlowParams() {
        return (FlowParameters) getIntent().getSerializableExtra(EXTRA_FLOW_PARAMS);
    }

    public void finish(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }
}
