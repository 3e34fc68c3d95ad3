package referral;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.n_2;

import com.facebook.CustomTabMainActivity;

import java.util.Objects;

import prefetch.UrlPrefetcher;

import sdk.SdkConfig;

import web.CustomTabs;
import web.DialogUrls;
import web.WebUtils;

public class ReferralFragment extends n_2 {
  public ReferralHelper helper;

  @Override
  public final void i1(int requestCode, int resultCode, Intent data) {
    super.i1(requestCode, resultCode, data);
    ReferralHelper helper = this.helper;
    Objects.requireNonNull(helper);
    // Only code 1, the code u1 launches with, is handled. Any other code returns without
    // finishing.
    if (requestCode != 1) {
      return;
    }

    if (data != null) {
      String urlString = data.getStringExtra("CustomTabMainActivity.extra_url");
      // A URL that doesn't start with the formatted redirect URI, or no data at all, passes
      // through with the original result code.
      if (urlString != null && urlString.startsWith(CustomTabs.formatRedirectUri(ReferralHelper.redirectUri()))) {
        Uri uri = Uri.parse(urlString);
        Bundle values = WebUtils.parseUrlQuery(uri.getQuery());

        boolean stateMatched;
        // If no state was set, there is nothing to compare and the response is accepted.
        if (helper.state == null) {
          stateMatched = true;
        } else {
          String state = values.getString("state");
          stateMatched = helper.state.equals(state);
          // Clearing the state means each generated value is compared only once.
          helper.state = null;
        }

        if (stateMatched) {
          data.putExtras(values);
        } else {
          // A state that is missing or different turns the result into a cancellation that carries
          // an error message.
          resultCode = Activity.RESULT_CANCELED;
          data.putExtra("error_message", "The referral response was missing a valid challenge string.");
        }
      }
    }

    helper.finish(resultCode, data);
  }

  @Override
  public final void u1() {
    c0 = true;
    ReferralHelper helper = this.helper;
    boolean launched = false;
    // Launching needs both a non-null activity and the INTERNET permission. Otherwise it falls
    // through to the failure path below.
    if (helper.fragment.O0() != null && helper.fragment.O0().checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
      if (helper.chromePackage == null) {
        helper.chromePackage = CustomTabs.getChromePackage();
      }

      if (helper.chromePackage != null) {
        Bundle params = new Bundle();
        // A fresh random state for each launch. i1 compares it with the "state" query value on the
        // redirect.
        helper.state = WebUtils.randomState();
        params.putString("redirect_uri", CustomTabs.formatRedirectUri(ReferralHelper.redirectUri()));
        params.putString("app_id", SdkConfig.getApplicationId());
        params.putString("state", helper.state);

        if (SdkConfig.prefetchEnabled) {
          UrlPrefetcher.prefetch(DialogUrls.build("share_referral", params));
        }

        Intent intent = new Intent(helper.fragment.O0(), CustomTabMainActivity.class);
        intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
        intent.putExtra("CustomTabMainActivity.extra_params", params);

        if (helper.chromePackage == null) {
          helper.chromePackage = CustomTabs.getChromePackage();
        }

        intent.putExtra("CustomTabMainActivity.extra_chromePackage", helper.chromePackage);
        // Request code 1 must match the check in i1.
        helper.fragment.startActivityForResult(intent, 1);
        launched = true;
      }
    }

    // Without permission or a Chrome package, the activity is still finished, with RESULT_CANCELED
    // and an explanation.
    if (!launched) {
      Intent result = new Intent();
      result.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
      helper.finish(Activity.RESULT_CANCELED, result);
    }
  }

  @Override
  public final void l1(Bundle savedInstanceState) {
    super.l1(savedInstanceState);
    this.helper = new ReferralHelper(this);
  }
}
