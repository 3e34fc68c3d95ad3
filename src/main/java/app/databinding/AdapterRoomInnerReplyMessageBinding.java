/*
 * Stores the three message row views as public final fields, taken from constructor arguments.
 * Through defaultFlags it tells ViewDataBinding there are no observable fields to watch.
 */
package app.databinding;

import android.view.View;

/**
 * Base for message rows. Subclasses pass message, root layout and user name in this order.
 */
public abstract class AdapterRoomInnerReplyMessageBinding extends androidx.databinding.ViewDataBinding {


  /**
   * Local field count for ViewDataBinding; 0 observes nothing.
   */
  public static final int defaultFlags = 0;
  public final androidx.emoji.widget.EmojiTextView message;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * AdapterRoomInnerReplyMessageBindingImpl fills this from slot 1 and the message field from slot
   * 2.
   */
  public final com.google.android.material.textview.MaterialTextView userNameView;

  public AdapterRoomInnerReplyMessageBinding(
      Object bindingComponent,
      View root_,
      androidx.emoji.widget.EmojiTextView message,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.google.android.material.textview.MaterialTextView userNameView) {
    super(bindingComponent, root_, defaultFlags);
    this.message = message;
    this.rootLayout = rootLayout;
    this.userNameView = userNameView;
  }
}
