/*
 * Static UI helpers: focusing a view once its window has focus, building the FirebaseUI sign-in
 * Intent with a custom picker layout, replacing the banner ad in a FrameLayout, building a map
 * image URL, toggling visibility and converting dp to pixels. The methods share no state.
 * refreshBannerAd hands the ad work to DeferredAction by posting it onto the layout.
 * createSignInIntent checks its configuration in order and throws on the first problem before it
 * builds the Intent.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.ixvonia.jalrerio.R;

import app.room.RoomRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class UiHelpersKt {
    /**
     * Focus is requested at once. FocusedViewTask is posted only if the window already has focus
     * and the request took; otherwise a one-shot window-focus listener repeats that check later.
     */
    public static final void requestFocusWhenAttached(final View view) {
        view.requestFocus();
        if (view.hasWindowFocus()) {
            if (view.isFocused()) {
                view.post(new FocusedViewTask(view));
            }
        } else {
            view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    // A focus loss is ignored, so the listener stays registered until the window
                    // first gains focus. It is then removed even when the view did not take focus.
                    if (hasFocus) {
                        View target = view;
                        if (target.isFocused()) {
                            target.post(new FocusedViewTask(target));
                        }
                        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                }
            });
        }
    }

    /**
     * termsAndConditions must be non-null, while privacyPolicy is passed through unchecked.
     * Facebook, Google and phone are offered, each tied by its provider id to a button in the
     * activity_login layout.
     */
    public static final Intent createSignInIntent(String privacyPolicy, String termsAndConditions) {
        RoomRepository.checkParameterNotNull(termsAndConditions, "termsAndConditions");
        List providers = CollectionsKt.listOf(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.FacebookBuilder().build(), new AuthUI.IdpConfig.GoogleBuilder().build(), new AuthUI.IdpConfig.PhoneBuilder().build()});
        AuthMethodPickerLayout authUiConfig = new AuthMethodPickerLayout();
        authUiConfig.mMainLayout = R.layout.activity_login;
        HashMap providerButtons = new HashMap();
        providerButtons.put("facebook.com", Integer.valueOf(R.id.facebookButton));
        providerButtons.put("google.com", Integer.valueOf(R.id.googleButton));
        providerButtons.put("phone", Integer.valueOf(R.id.phoneButton));
        authUiConfig.mTosPpView = R.id.tosAndPrivacy;
        // An empty button map, or a provider id outside AuthUI's supported and social sets, throws
        // IllegalArgumentException.
        if (providerButtons.isEmpty()) {
            throw new IllegalArgumentException("Must configure at least one button.");
        }
        for (Object provider : providerButtons.keySet()) {
            if (!AuthUI.SUPPORTED_PROVIDERS.contains(provider) && !AuthUI.SOCIAL_PROVIDERS.contains(provider)) {
                throw new IllegalArgumentException("Unknown provider: " + provider);
            }
        }
        authUiConfig.mProvidersButton = providerButtons;
        AuthUI authUi = AuthUI.getInstance(FirebaseApp.getInstance());
        ArrayList uniqueProviders = new ArrayList();
        // A lone anonymous provider is refused, and the loop below throws IllegalArgumentException
        // when an equal IdpConfig appears twice.
        if (providers.size() == 1 && ((AuthUI.IdpConfig) providers.get(0)).getProviderId().equals("anonymous")) {
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
        }
        uniqueProviders.clear();
        Iterator it = providers.iterator();
        while (it.hasNext()) {
            AuthUI.IdpConfig providerInfo = (AuthUI.IdpConfig) it.next();
            if (!uniqueProviders.contains(providerInfo)) {
                uniqueProviders.add(providerInfo);
            } else {
                throw new IllegalArgumentException("Each provider can only be set once. " + providerInfo.getProviderId() + " was set twice.");
            }
        }
        FirebaseApp app = authUi.mApp;
        app.checkNotDeleted();
        Context context = app.getApplicationContext();
        Object[] objArr = new Object[0];
        // R.style.Login must resolve to a style resource. A missing id and a non-style type both
        // end in the same IllegalArgumentException.
        try {
            if (!"style".equals(context.getResources().getResourceTypeName(R.style.Login))) {
                throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", objArr));
            }
        } catch (Resources.NotFoundException unused) {
            throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", objArr));
        }
        if (uniqueProviders.isEmpty()) {
            uniqueProviders.add(new AuthUI.IdpConfig.EmailBuilder().build());
        }
        FirebaseApp app2 = authUi.mApp;
        app2.checkNotDeleted();
        Context context2 = app2.getApplicationContext();
        FirebaseApp app3 = authUi.mApp;
        app3.checkNotDeleted();
        // The parameters carry the Firebase app's name, the deduplicated providers, the Login
        // theme, the terms and privacy strings and the picker layout. The Intent starts
        // KickoffActivity with them.
        FlowParameters signInParameters = new FlowParameters(app3.getName(), uniqueProviders, null, R.style.Login, -1, termsAndConditions, privacyPolicy, false, false, false, true, false, null, null, authUiConfig);
        return HelperActivityBase.createBaseIntent(context2, KickoffActivity.class, signInParameters);
    }

    /**
     * Destroys a current banner before asking for a new one. The new load is posted, not run at
     * once, so DeferredAction reads the layout's width from the view's message queue.
     */
    public static final void refreshBannerAd(FrameLayout frameLayout, Activity activity) {
        RoomRepository.checkParameterNotNull(activity, "activity");
        if (frameLayout.getChildCount() > 0 && frameLayout.getChildCount() != 0) {
            Object childAt = frameLayout.getChildAt(0);
            // Only an AdView as the first child is destroyed; any other children stay in
            // place.
            if (!(childAt instanceof AdView)) {
                childAt = null;
            }
            AdView adView = (AdView) childAt;
            if (adView != null) {
                adView.destroy();
                // When the first child was an AdView, removeAllViews also drops any views beside
                // it, leaving the layout empty for the new banner.
                frameLayout.removeAllViews();
            }
        }
        frameLayout.post(new DeferredAction(activity, frameLayout, 0));
    }

    /**
     * Builds a zoom-15, scale-2 map image URL with one red marker labelled Location. %7C is the
     * encoded pipe before the position, and the coordinates use Double's string form, such as
     * 40.5,-3.7.
     */
    public static final String buildStaticMapUrl(double latitude, double longitude, int width, int height) {
        return "https://maps.googleapis.com/maps/api/staticmap?zoom=15&scale=2&size=" + width + "x" + height + "&markers=color:red%7Clabel:Location%7C" + latitude + "," + longitude + "&key=YOUR_API_KEY";
    }

    public static final void hide(View view) {
        // Gone, so the view also takes no layout space.
        view.setVisibility(View.GONE);
    }

    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static final int dpToPx(int dp, Context context) {
        RoomRepository.checkParameterNotNull(context, "context");
        // For example, 16 dp at density 2.0 gives 32 px; a NaN result throws.
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
        if (!Float.isNaN(applyDimension)) {
            return Math.round(applyDimension);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }
}
