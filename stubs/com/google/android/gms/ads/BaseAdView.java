/*
 * Stand-in for play-services-ads' BaseAdView (AdMob), which no registry serves. It fetches no ad:
 * a loaded banner is a plain coloured box of the ad size, labelled "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner ad's view. */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    /**
     * Can be set again here; AdMob throws IllegalStateException on a second setAdUnitId or
     * setAdSize call.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Shows the placeholder banner at once, as a filled ad request would. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(255, 224, 130));
        float density = getResources().getDisplayMetrics().density;
        addView(label, new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
    }

    public void destroy() {
        removeAllViews();
    }
}
