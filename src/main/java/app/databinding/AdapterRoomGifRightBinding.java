/*
 * Declares the typed view fields of a media message row, in the same order as
 * AdapterRoomGifLeftBinding, so the two subclasses share one constructor shape. The fields are an
 * avatar, a date, a background, help text, an animated media view, the root ConstraintLayout, a
 * message, a more button and a name. The subclass supplies views from its mapped array, and the
 * constructor forwards the component and root upward before assigning each field once.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Same field set as AdapterRoomGifLeftBinding; fields are final and set once.
 */
public abstract class AdapterRoomGifRightBinding extends ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;
    // views

    public final SimpleDraweeView appIconUser;

    public final MaterialTextView appTextDate;

    /**
     * backgroundView is typed as plain View, so any view type can fill it.
     */
    public final View backgroundView;

    public final MaterialTextView helpText;

    /**
     * Filled from the view with id image in AdapterRoomGifRightBindingImpl, so the field and id
     * names differ.
     */
    public final GPHMediaView gifView;

    /**
     * Receives slot 0, the root view, so it is the same object as the root handed to the
     * constructor.
     */
    public final ConstraintLayout rootLayout;

    public final MaterialTextView messageValue;

    public final MaterialButton moreButton;

    /**
     * Filled from the view whose id is userName.
     */
    public final MaterialTextView userNameText;

    public AdapterRoomGifRightBinding(Object _bindingComponent, View _root, SimpleDraweeView appIconUser
            , MaterialTextView appTextDate
            , View backgroundView
            , MaterialTextView helpText
            , GPHMediaView gifView
            , ConstraintLayout rootLayout
            , MaterialTextView messageValue
            , MaterialButton moreButton
            , MaterialTextView userNameText
    ) {
        // Zero local fields: no observable field is tracked.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.appIconUser = appIconUser;
        this.appTextDate = appTextDate;
        this.backgroundView = backgroundView;
        this.helpText = helpText;
        this.gifView = gifView;
        this.rootLayout = rootLayout;
        this.messageValue = messageValue;
        this.moreButton = moreButton;
        this.userNameText = userNameText;
    }
}
