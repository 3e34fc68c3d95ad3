/*
 * Stand-in for the Giphy UI SDK's GPHMediaView, which no registry serves.
 */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/** The GifView the app's layouts use for GIF messages and previews. */
public class GPHMediaView extends GifView {

    public GPHMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
