/*
 * Declares the typed view fields of an ad row: one image, two text views and the NativeAdView that
 * wraps them. A subclass looks the views up in the inflated layout and passes them in. The
 * constructor forwards the component and root upward and stores each view as given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and hold whatever the subclass passes, null included.
 */
public abstract class AdapterRoomAdBinding extends ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;
    // views

    public final SimpleDraweeView adImage;

    public final MaterialTextView titleText;

    public final MaterialTextView messageText;

    /**
     * In AdapterRoomAdBindingImpl this is the root view itself, taken from slot 0 of the mapped
     * array.
     */
    public final NativeAdView nativeAdView;

    public AdapterRoomAdBinding(Object _bindingComponent, View _root, SimpleDraweeView adImage
            , MaterialTextView titleText
            , MaterialTextView messageText
            , NativeAdView nativeAdView
    ) {
        // Zero local fields: no observable field is tracked.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.adImage = adImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.nativeAdView = nativeAdView;
    }
}
