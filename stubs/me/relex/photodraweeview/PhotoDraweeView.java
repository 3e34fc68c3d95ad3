/*
 * Stand-in for PhotoDraweeView (me.relex:photodraweeview), which no registry serves: a Fresco
 * SimpleDraweeView without the pinch zoom.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** Shows one photo full size. */
public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the photo at uri. */
    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
    }
}
