/*
 * Declares the four view fields of a reply row that shows an animated media view. The fields are
 * the media view, a message, the root ConstraintLayout and a name. The constructor forwards the
 * component and root upward and assigns each field once.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds four views of the layout, all final; the subclass passes its root as constraintLayout.
 */
public abstract class AdapterRoomInnerReplyGifBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * GPHMediaView from the Giphy SDK, filled from the view whose id is image.
   */
  public final GPHMediaView image;

  public final EmojiTextView message;

  public final ConstraintLayout constraintLayout;

  /**
   * Filled from the view with id userName.
   */
  public final MaterialTextView userName;

  static {
    // Zero observable fields, so the superclass registers no field listeners.
    LOCAL_FIELD_COUNT = 0;
  }

  public AdapterRoomInnerReplyGifBinding(Object _bindingComponent, View _root,
      GPHMediaView image, EmojiTextView message, ConstraintLayout constraintLayout,
      MaterialTextView userName) {
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.image = image;
    this.message = message;
    this.constraintLayout = constraintLayout;
    this.userName = userName;
  }
}
