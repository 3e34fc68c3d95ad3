/*
 * Stand-in for play-services-ads' AdRequest (AdMob), which no registry serves. A request carries
 * nothing here: the stand-in ad service answers every request alike, with no network.
 */
package com.google.android.gms.ads;

/** An ad request, made by its Builder. */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /** Builds an AdRequest. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
