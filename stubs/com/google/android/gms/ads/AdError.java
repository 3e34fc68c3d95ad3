/*
 * Stand-in for play-services-ads' AdError (AdMob), which no registry serves.
 */
package com.google.android.gms.ads;

/** Why an ad failed to load or show. */
public class AdError {
    private final String message;

    /**
     * Drops the code, which AdMob's AdError keeps and returns from getCode.
     */
    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
