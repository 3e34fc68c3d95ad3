/*
 * Stand-in for the Giphy UI SDK's GifView, which no registry serves: a Fresco SimpleDraweeView.
 */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.core.GPHCore;
import com.giphy.sdk.core.models.Media;

/** A view that shows one GIF. */
public class GifView extends SimpleDraweeView {
    private Media media;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the original rendition of the GIF; null clears the view. */
    public void setMedia(Media media) {
        this.media = media;
        setImageURI(media == null ? null : media.getImages().getOriginal().getGifUrl());
    }

    /** Looks the GIF up by id, then shows it. */
    public void setMediaWithId(String id) {
        GPHCore.INSTANCE.getApiClient().gifById(id, (result, e) -> {
            if (result != null) {
                setMedia(result.getData());
            }
        });
    }

    public Media getMedia() {
        return media;
    }
}
