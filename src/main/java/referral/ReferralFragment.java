/*
 * Runs a share referral flow in a Chrome custom tab and passes the outcome back as the hosting
 * activity's result. onCreate creates the ReferralHelper that holds the chosen Chrome package and
 * a random state. On each resume, if the activity has internet permission and a Chrome package is
 * found, onResume stores a fresh state and starts CustomTabMainActivity for result; otherwise it
 * finishes right away with a cancelled result and an error message. onActivityResult accepts only
 * the redirect URL that matches the app's redirect URI, checks the state, and hands the result to
 * the helper's finish.
 */
package referral;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.CustomTab;
import com.facebook.internal.CustomTabUtils;
import com.facebook.internal.Utility;
import com.facebook.login.CustomTabPrefetchHelper;

import java.util.Objects;

public class ReferralFragment extends Fragment {
  /**
   * Created in onCreate; onResume and onActivityResult both dereference it.
   */
  public ReferralHelper helper;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ReferralHelper helper = this.helper;
    // Throws NullPointerException if onCreate has not yet assigned the helper.
    Objects.requireNonNull(helper);
    // Only code 1, the code onResume launches with, is handled. Any other code returns without
    // finishing.
    if (requestCode != 1) {
      return;
    }

    if (data != null) {
      String urlString = data.getStringExtra("CustomTabMainActivity.extra_url");
      // Only a URL that starts with the valid redirect URI is parsed; any other URL, or none at
      // all, leaves data and resultCode unchanged for finish.
      if (urlString != null && urlString.startsWith(CustomTabUtils.getValidRedirectURI(ReferralHelper.redirectUri()))) {
        Uri uri = Uri.parse(urlString);
        Bundle values = Utility.parseUrlQueryString(uri.getQuery());

        boolean stateMatched;
        // When no state was stored, the response is accepted without any check.
        if (helper.state == null) {
          stateMatched = true;
        } else {
          String state = values.getString("state");
          stateMatched = helper.state.equals(state);
          // The stored state is cleared after this single comparison, whether or not it matched.
          helper.state = null;
        }

        if (stateMatched) {
          // Copies the parsed query parameters into the result intent's extras.
          data.putExtras(values);
        } else {
          // A mismatched or absent state turns any returned code into a cancelled result.
          resultCode = Activity.RESULT_CANCELED;
          data.putExtra("error_message", "The referral response was missing a valid challenge string.");
        }
      }
    }

    helper.finish(resultCode, data);
  }

  @Override
  public final void onResume() {
    super.onResume();
    ReferralHelper helper = this.helper;
    boolean launched = false;
    // A missing activity or a denied internet permission skips the launch and leads to the
    // cancelled result below.
    if (helper.fragment.getActivity() != null && helper.fragment.getActivity().checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
      // The package lookup is kept in the helper and done again only while it is still null.
      if (helper.chromePackage == null) {
        helper.chromePackage = CustomTabUtils.getChromePackage();
      }

      if (helper.chromePackage != null) {
        Bundle params = new Bundle();
        // A fresh random state for each launch. onActivityResult compares it with the "state" query value on the
        // redirect.
        helper.state = Utility.generateRandomString(20);
        params.putString("redirect_uri", CustomTabUtils.getValidRedirectURI(ReferralHelper.redirectUri()));
        params.putString("app_id", FacebookSdk.getApplicationId());
        params.putString("state", helper.state);

        // The prefetch is only a hint and runs just when the SDK's prefetching flag is set.
        if (FacebookSdk.hasCustomTabsPrefetching) {
          CustomTabPrefetchHelper.mayLaunchUrl(CustomTab.getURIForAction("share_referral", params));
        }

        Intent intent = new Intent(helper.fragment.getActivity(), CustomTabMainActivity.class);
        intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
        intent.putExtra("CustomTabMainActivity.extra_params", params);

        if (helper.chromePackage == null) {
          helper.chromePackage = CustomTabUtils.getChromePackage();
        }

        intent.putExtra("CustomTabMainActivity.extra_chromePackage", helper.chromePackage);
        // Request code 1 must match the check in onActivityResult.
        helper.fragment.startActivityForResult(intent, 1);
        launched = true;
      }
    }

    // Reached when there is no activity, the permission is missing, or no Chrome package was
    // found.
    if (!launched) {
      Intent result = new Intent();
      result.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
      helper.finish(Activity.RESULT_CANCELED, result);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before onResume, which reads the helper without a null check.
    this.helper = new ReferralHelper(this);
  }
}
