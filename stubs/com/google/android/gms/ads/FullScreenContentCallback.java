/*
 * Stand-in for play-services-ads' FullScreenContentCallback (AdMob), which no registry serves.
 */
package com.google.android.gms.ads;

/** Hears what a full-screen ad does once shown. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
