package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and set once; their names say nothing about which layout view a subclass puts
 * in each.
 */
public abstract class GiphyMessageBaseBinding extends ViewDataBinding  {

    public static final int sIncludeIndex = 0;
    // views

    public final SimpleDraweeView appIconUser;

    public final MaterialTextView titleText;

    /**
     * backgroundView is typed as plain View, so any view type fits here.
     */
    public final View backgroundView;

    public final MaterialTextView dateText;

    public final GPHMediaView gifView;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView helpText;

    public final MaterialButton moreButton;

    public final MaterialTextView userNameText;

    public GiphyMessageBaseBinding(Object _bindingComponent, View _root, SimpleDraweeView appIconUser
            , MaterialTextView titleText
            , View backgroundView
            , MaterialTextView dateText
            , GPHMediaView gifView
            , ConstraintLayout rootLayout
            , MaterialTextView helpText
            , MaterialButton moreButton
            , MaterialTextView userNameText
    ) {
        // sIncludeIndex fills the ViewDataBinding local field count; zero means no observable
        // field is tracked.
        super(_bindingComponent, _root, sIncludeIndex);
        this.appIconUser = appIconUser;
        this.titleText = titleText;
        this.backgroundView = backgroundView;
        this.dateText = dateText;
        this.gifView = gifView;
        this.rootLayout = rootLayout;
        this.helpText = helpText;
        this.moreButton = moreButton;
        this.userNameText = userNameText;
    }
}
