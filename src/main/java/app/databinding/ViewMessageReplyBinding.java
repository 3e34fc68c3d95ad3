/*
 * Base binding for the text message reply bar, which has no GIF, picture or map view beside its
 * cancel button, message and user name. LOCAL_FIELD_COUNT is assigned in a static block, so it is
 * static final but not a compile-time constant. The constructor passes it to ViewDataBinding and
 * then stores the three arguments.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds three views of the layout; all are final and assigned only in the constructor.
 */
public abstract class ViewMessageReplyBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatImageButton cancelButton;

  public final EmojiTextView message;

  public final MaterialTextView userName;

  static {
    // Zero, so the superclass watches no observable fields.
    LOCAL_FIELD_COUNT = 0;
  }

  public ViewMessageReplyBinding(Object _bindingComponent, View _root,
      AppCompatImageButton cancelButton, EmojiTextView message, MaterialTextView userName) {
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.cancelButton = cancelButton;
    this.message = message;
    this.userName = userName;
  }
}
