/*
 * Declares the right-hand reply item's views as public fields, so callers reach them without
 * lookups. A generated subclass maps the layout and hands the views to the constructor, which
 * stores each one once. With a local field count of zero, the binding observes no data.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Same field set as AdapterRoomReplyLeftBinding; fields are final and hold whatever the subclass
 * passes, null included.
 */
public abstract class AdapterRoomReplyRightBinding extends ViewDataBinding  {

    /**
     * Passed to ViewDataBinding as the number of observable fields; zero means no listener slots
     * are made.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    // views

    public final SimpleDraweeView appIconUser;

    public final MaterialTextView dateText;

    public final EmojiTextView contentText;

    public final MaterialButton moreButton;

    /**
     * replyContainer is a FrameLayout, so the view passed for it must be one.
     */
    public final FrameLayout replyContainer;

    public final MaterialTextView userNameText;

    public final View contentView;

    /**
     * Arguments are matched only by position and type. dateText and userNameText are both
     * MaterialTextView, so swapping them compiles but wires the wrong views.
     */
    public AdapterRoomReplyRightBinding(Object _bindingComponent, View _root, SimpleDraweeView appIconUser
            , MaterialTextView dateText
            , EmojiTextView contentText
            , MaterialButton moreButton
            , FrameLayout replyContainer
            , MaterialTextView userNameText
            , View contentView
    ) {
        // Zero local fields: no observable field is tracked.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.appIconUser = appIconUser;
        this.dateText = dateText;
        this.contentText = contentText;
        this.moreButton = moreButton;
        this.replyContainer = replyContainer;
        this.userNameText = userNameText;
        this.contentView = contentView;
    }
}
