/*
 * Stand-in for play-services-ads' InterstitialAdLoadCallback (AdMob), which no registry serves.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Receives a loaded interstitial. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
