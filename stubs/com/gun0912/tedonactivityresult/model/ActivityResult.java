// Stand-in for TedOnActivityResult's com.gun0912.tedonactivityresult.model.ActivityResult.
package com.gun0912.tedonactivityresult.model;

import android.content.Intent;

/** A result code with its data, as onActivityResult receives them. */
public final class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
