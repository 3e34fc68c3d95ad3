package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and hold whatever the subclass passes, null included; titleText is an
 * EmojiTextView, not a MaterialTextView.
 */
public abstract class GiphyButtonBaseBinding extends ViewDataBinding  {

    public static final int sIncludeIndex = 0;
    // views

    public final AppCompatImageButton giphyButton;

    public final GPHMediaView gifView;

    public final EmojiTextView titleText;

    public final MaterialTextView locationText;

    public GiphyButtonBaseBinding(Object _bindingComponent, View _root, AppCompatImageButton giphyButton
            , GPHMediaView gifView
            , EmojiTextView titleText
            , MaterialTextView locationText
    ) {
        // sIncludeIndex fills the local field count; zero tracks no observable.
        super(_bindingComponent, _root, sIncludeIndex);
        this.giphyButton = giphyButton;
        this.gifView = gifView;
        this.titleText = titleText;
        this.locationText = locationText;
    }
}
