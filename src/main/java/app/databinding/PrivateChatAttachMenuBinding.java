/*
 * Base binding for the private chat attach menu that keeps three of its entries as final public
 * fields. The subclass maps them from the layout and passes them in, and the constructor stores
 * them after handing the component and root to ViewDataBinding. The two text entries share one
 * type, so only argument order tells them apart.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and assigned only in the constructor: gifButton is the GIF entry,
 * pictureOrGallery the picture entry and locationText the location entry of the attach menu.
 */
public abstract class PrivateChatAttachMenuBinding extends ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;
    // views

    public final LinearLayout gifButton;

    public final MaterialTextView pictureOrGallery;

    public final MaterialTextView locationText;

    public PrivateChatAttachMenuBinding(Object _bindingComponent, View _root, LinearLayout gifButton
            , MaterialTextView pictureOrGallery
            , MaterialTextView locationText
    ) {
        // Zero local fields: no observable field is tracked.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.gifButton = gifButton;
        this.pictureOrGallery = pictureOrGallery;
        this.locationText = locationText;
    }
}
