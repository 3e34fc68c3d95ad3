/*
 * Base binding for the GIF reply bar that keeps its cancel button, GIF media view, message text
 * and user name as final public fields. The constructor passes the component and root to
 * ViewDataBinding first, then stores the four arguments in order; the subclass chooses which
 * mapped slot fills each.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and hold whatever the subclass passes, null included; message is an
 * EmojiTextView, not a MaterialTextView.
 */
public abstract class ViewGifReplyBinding extends ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;
    // views

    public final AppCompatImageButton cancelButton;

    /**
     * Typed as GPHMediaView, so the subclass must pass that view type for the gif id.
     */
    public final GPHMediaView gif;

    public final EmojiTextView message;

    public final MaterialTextView userName;

    public ViewGifReplyBinding(Object _bindingComponent, View _root, AppCompatImageButton cancelButton
            , GPHMediaView gif
            , EmojiTextView message
            , MaterialTextView userName
    ) {
        // LOCAL_FIELD_COUNT fills the local field count; zero tracks no observable.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.cancelButton = cancelButton;
        this.gif = gif;
        this.message = message;
        this.userName = userName;
    }
}
