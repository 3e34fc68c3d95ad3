/*
 * Stand-in for the Giphy UI SDK's Giphy, which no registry serves.
 */
package com.giphy.sdk.ui;

import android.content.Context;

import com.giphy.sdk.core.GPHCore;

/** The UI SDK's entry point: configures the core with the app's key. */
public final class Giphy {
    public static final Giphy INSTANCE = new Giphy();

    private Giphy() {
    }

    public void configure(Context context, String apiKey) {
        GPHCore.INSTANCE.configure(context, apiKey);
    }
}
