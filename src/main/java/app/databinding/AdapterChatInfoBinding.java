/*
 * Base binding for one chat row: the sender's image and name, the message text, its date, and an
 * attachment container with a comment image and a GIF media view. A subclass supplies the seven
 * views once through the constructor. The public final fields are read-only afterwards, and
 * nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of a chat list row, set once by the subclass constructor. commentImage and userImage
 * share a type, and so do date and userName, so swapped arguments compile unnoticed.
 */
public abstract class AdapterChatInfoBinding extends ViewDataBinding {
  /**
   * Kept equal to the 0 passed to ViewDataBinding below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  public final FrameLayout attachedContainer;

  public final SimpleDraweeView commentImage;

  public final MaterialTextView date;

  public final GPHMediaView gifComment;

  public final EmojiTextView messageContent;

  public final SimpleDraweeView userImage;

  public final MaterialTextView userName;

  /**
   * Parameters are in alphabetical order by field name; a subclass must pass its slots in this
   * order, not in layout order.
   */
  public AdapterChatInfoBinding(Object _bindingComponent, View _root,
      FrameLayout attachedContainer, SimpleDraweeView commentImage, MaterialTextView date,
      GPHMediaView gifComment, EmojiTextView messageContent, SimpleDraweeView userImage,
      MaterialTextView userName) {
    super(_bindingComponent, _root, 0);
    this.attachedContainer = attachedContainer;
    this.commentImage = commentImage;
    this.date = date;
    this.gifComment = gifComment;
    this.messageContent = messageContent;
    this.userImage = userImage;
    this.userName = userName;
  }
}
