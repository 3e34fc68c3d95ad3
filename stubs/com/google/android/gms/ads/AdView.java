/*
 * Stand-in for play-services-ads' AdView (AdMob), which no registry serves.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner ad's view. */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
