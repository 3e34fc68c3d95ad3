/*
 * Declares the six views of one's own text message row as public final fields and offers inflate
 * to build the row from adapter_room_message_right. The constructor passes LOCAL_FIELD_COUNT,
 * which is 0, to ViewDataBinding, so no observable data is watched. It then stores each argument
 * in the field of the same name, and AdapterRoomMessageRightBindingImpl supplies them in parameter
 * order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixvonia.jalrerio.R;

/**
 * Holds comment views found by a subclass; every field is final, set once in the constructor, null
 * included.
 */
public abstract class AdapterRoomMessageRightBinding extends ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;
    // views

    public final SimpleDraweeView appIconUser;

    public final MaterialTextView dateText;

    public final EmojiTextView contentText;

    public final MaterialButton moreButton;

    public final MaterialTextView userNameText;

    public final View contentView;

    public AdapterRoomMessageRightBinding(Object _bindingComponent, View _root, SimpleDraweeView appIconUser
            , MaterialTextView dateText
            , EmojiTextView contentText
            , MaterialButton moreButton
            , MaterialTextView userNameText
            , View contentView
    ) {
        // Zero local fields: no observable field is tracked.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.appIconUser = appIconUser;
        this.dateText = dateText;
        this.contentText = contentText;
        this.moreButton = moreButton;
        this.userNameText = userNameText;
        this.contentView = contentView;
    }

    /** Inflates adapter_room_message_right and binds it. */
    public static AdapterRoomMessageRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only provides layout parameters. The result is cast to
        // this type, so a layout mapped to another binding class would throw ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_message_right, parent, attachToParent, null);
    }
}
