/*
 * Declares the reply row's four views as public final fields and fills them from constructor
 * arguments. ViewDataBinding gets a local field count of 0, so nothing observable is watched. A
 * subclass finds the views and supplies them in the order image, message, root layout, user name.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the image, message, root layout and user name views; all are final and assigned once here.
 */
public abstract class AdapterRoomInnerReplyLocationBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * The type is SimpleDraweeView, yet AdapterRoomInnerReplyLocationBindingImpl fills it from its
   * map slot.
   */
  public final SimpleDraweeView image;

  public final EmojiTextView message;

  public final ConstraintLayout constraintLayout;

  public final MaterialTextView userName;

  static {
    // Zero observable fields, so the superclass watches none.
    LOCAL_FIELD_COUNT = 0;
  }

  public AdapterRoomInnerReplyLocationBinding(Object _bindingComponent, View _root,
      SimpleDraweeView image, EmojiTextView message, ConstraintLayout constraintLayout,
      MaterialTextView userName) {
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.image = image;
    this.message = message;
    this.constraintLayout = constraintLayout;
    this.userName = userName;
  }
}
