/*
 * Declares the six views of another user's text message row as public final fields, set once from
 * constructor arguments. The base ViewDataBinding receives 0 as the local field count, so no
 * observable data is tracked. AdapterRoomMessageLeftBindingImpl supplies the views in parameter
 * order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of another user's text message row, set once by the subclass constructor. dateText and userNameText
 * share a type, so swapped arguments compile.
 */
public abstract class AdapterRoomMessageLeftBinding extends ViewDataBinding {
  /**
   * Matches the 0 passed to ViewDataBinding below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  public final SimpleDraweeView avatarImage;

  public final MaterialTextView dateText;

  public final EmojiTextView messageText;

  public final MaterialButton moreButton;

  public final MaterialTextView userNameText;

  /**
   * Plain View, filled from the slot 2 view, so any view type fits.
   */
  public final View view;

  public AdapterRoomMessageLeftBinding(Object _bindingComponent, View _root,
      SimpleDraweeView avatarImage, MaterialTextView dateText,
      EmojiTextView messageText, MaterialButton moreButton, MaterialTextView userNameText,
      View view) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.messageText = messageText;
    this.moreButton = moreButton;
    this.userNameText = userNameText;
    this.view = view;
  }
}
