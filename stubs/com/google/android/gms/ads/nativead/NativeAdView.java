/*
 * Stand-in for play-services-ads' NativeAdView (AdMob), which no registry serves: a FrameLayout
 * that keeps the ad and its call-to-action view, with no network.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The container of a native ad row. */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; AdMob registers impressions and clicks on the asset views here.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }
}
