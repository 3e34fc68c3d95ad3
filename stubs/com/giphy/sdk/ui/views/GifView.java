/*
 * Stand-in for the Giphy UI SDK's GifView, which no registry serves: a Fresco SimpleDraweeView.
 */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** A view that shows one GIF. */
public class GifView extends SimpleDraweeView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
