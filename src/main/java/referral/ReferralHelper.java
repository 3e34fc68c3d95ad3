package referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.n_2;

import sdk.SdkConfig;

public final class ReferralHelper {
    public String chromePackage;
    public n_2 fragment;
    public String state;

    public static String redirectUri() {
        return "fb"
                +
                SdkConfig.getApplicationId()
                +
                "://authorize";
    }

    public ReferralHelper(n_2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing unless d1() is true and O0() returns an activity, so the result may never be
     * delivered.
     */
    public final void finish(int resultCode, Intent data) {
        if (fragment.d1()) {
            Activity activity = fragment.O0();
            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }
}
