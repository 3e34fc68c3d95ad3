package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and assigned only in the constructor: optionsContainer is the GIF entry,
 * titleText the picture entry and locationText the location entry of the attach menu.
 */
public abstract class PrivateChatAttachMenuBinding extends ViewDataBinding  {

    public static final int sIncludeIndex = 0;
    // views

    public final LinearLayout optionsContainer;

    public final MaterialTextView titleText;

    public final MaterialTextView locationText;

    public PrivateChatAttachMenuBinding(Object _bindingComponent, View _root, LinearLayout optionsContainer
            , MaterialTextView titleText
            , MaterialTextView locationText
    ) {
        // sIncludeIndex fills the ViewDataBinding local field count; zero means no observable
        // field is tracked.
        super(_bindingComponent, _root, sIncludeIndex);
        this.optionsContainer = optionsContainer;
        this.titleText = titleText;
        this.locationText = locationText;
    }
}
