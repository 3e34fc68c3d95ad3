/*
 * Stand-in for play-services-ads' AdLoadCallback (AdMob), which no registry serves.
 */
package com.google.android.gms.ads;

/** Receives the outcome of an ad load. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
