/*
 * Stand-in for play-services-ads' NativeAd (AdMob), which no registry serves.
 * The app keeps a loaded ad on its type-7 message rows.
 */
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A native ad as the ad loader hands it to the app: its texts, icon and images. */
public abstract class NativeAd {
    protected String headline;
    protected String body;
    protected String advertiser;
    protected Image icon;
    protected final List<Image> images = new ArrayList<>();

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Empty here; AdMob's destroy releases the ad's resources.
     */
    public void destroy() {
    }

    /** One of the ad's pictures. */
    public abstract static class Image {
        public abstract Uri getUri();
    }

    /** Receives each native ad an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
