/*
 * Builds and loads a banner ad into a FrameLayout when run, sized from the layout's width in dp
 * and the screen height in dp. The constructor only stores its arguments. Kind 0 casts first to an
 * Activity and second to the FrameLayout, so callers must pass them in that order. refreshBannerAd
 * posts it to the layout, so it runs later from the view's message queue.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.ixvonia.jalrerio.R;

import app.room.RoomRepository;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

/**
 * Deferred work chosen by kind. 0: first is an Activity and second a FrameLayout, and a banner is
 * loaded.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.first;
                FrameLayout layout = (FrameLayout) this.second;
                RoomRepository.checkParameterNotNull(activity, "$activity");
                RoomRepository.checkParameterNotNull(layout, "$this_loadAd");
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = (float) layout.getWidth();
                // A layout that has not been measured reports zero width, so the full screen width
                // in pixels is used instead.
                if (width == 0.0f) {
                    width = (float) displayMetrics.widthPixels;
                }
                // This converts pixels to dp and truncates, so 1080 px at density 3.0 gives 360.
                int adWidth = (int) (width / density);
                Context context = layout.getContext();
                AdSize adSize = AdSize.BANNER;
                // -1 marks that no screen height could be read, and it selects AdSize.INVALID
                // below.
                int screenHeight = -1;
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    Resources resources = applicationContext.getResources();
                    // displayMetrics is reassigned here to the application resources' metrics.
                    // Screen height in dp is heightPixels over density, rounded, so 2340 px at 3.0
                    // gives 780.
                    if (!(resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null)) {
                        screenHeight = Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
                    }
                }
                if (screenHeight == -1) {
                    adSize = AdSize.INVALID;
                } else {
                    // The cap is 15% of the screen height, never above 90 dp, so 780 gives min(90,
                    // 117) = 90.
                    int min = Math.min(90, Math.round(((float) screenHeight) * 0.15f));
                    // The base height scales by width band, so 700 dp gives round(700 / 728 * 90)
                    // = 87, and 360 dp falls to the last branch for round(360 / 320 * 50) = 56.
                    int height = adWidth > 655 ? Math.round((((float) adWidth) / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((((float) adWidth) / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((((float) adWidth) / 320.0f) * 50.0f);
                    // The height is clamped between 50 and the cap, so 360 dp wide with a cap of
                    // 90 keeps 56.
                    adSize = new AdSize(adWidth, Math.max(Math.min(height, min), 50));
                }
                BaseAdView adView = new AdView(layout.getContext());
                layout.addView(adView);
                adView.setAdUnitId(layout.getContext().getString(R.string.bannerId));
                adView.setAdSize(adSize);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);
                return;
        }
    }
}
