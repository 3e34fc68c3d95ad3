/*
 * Stand-in for play-services-ads' LoadAdError (AdMob), which no registry serves.
 */
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
