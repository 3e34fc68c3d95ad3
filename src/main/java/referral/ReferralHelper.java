/*
 * Holds the state that ReferralFragment shares across launching the custom tab and handling its
 * result, and ends the host activity with a result.
 */
package referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

public final class ReferralHelper {
    /**
     * Cached Chrome package name, filled on first use by the fragment.
     */
    public String chromePackage;
    public Fragment fragment;
    /**
     * Random value sent with the launch and checked against the redirect.
     */
    public String state;

    public static String redirectUri() {
        return "fb"
                +
                FacebookSdk.getApplicationId()
                +
                "://authorize";
    }

    public ReferralHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing unless isAdded() is true and getActivity() returns an activity, so the result may never be
     * delivered.
     */
    public final void finish(int resultCode, Intent data) {
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }
}
