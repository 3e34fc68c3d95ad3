/*
 * Stand-in for play-services-ads' NativeAd (AdMob native ad), which no registry serves.
 * The app keeps a loaded ad on its type-7 message rows.
 */
package com.google.android.gms.ads.nativead;

/** A native ad as the ad loader hands it to the app. */
public abstract class NativeAd {
}
