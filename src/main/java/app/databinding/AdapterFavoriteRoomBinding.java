/*
 * Base binding for a favorite room row: the sender's image and name, the message text, an
 * attachment frame with a comment image and a GIF view, a favorite icon and a trending topic name.
 * A subclass passes the eight views once; each goes into a public final field, and nothing is
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Constructor parameters are ordered differently from the field declarations, so callers must
 * follow the parameter list. Two SimpleDraweeView and two MaterialTextView parameters mean a swap
 * compiles.
 */
public abstract class AdapterFavoriteRoomBinding extends ViewDataBinding {
  /**
   * Kept equal to the 0 passed to ViewDataBinding below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  public final FrameLayout attachedContainer;

  public final SimpleDraweeView commentImage;

  public final GPHMediaView gifComment;

  public final EmojiTextView messageContent;

  public final AppCompatImageView favoriteIcon;

  public final SimpleDraweeView userImage;

  public final MaterialTextView trendingTopicName;

  public final MaterialTextView userName;

  /**
   * The order here is commentImage, attachedContainer, userImage, favoriteIcon, gifComment,
   * messageContent, trendingTopicName, userName; a subclass must pass its views in exactly this
   * sequence.
   */
  public AdapterFavoriteRoomBinding(Object _bindingComponent, View _root,
      SimpleDraweeView commentImage, FrameLayout attachedContainer, SimpleDraweeView userImage,
      AppCompatImageView favoriteIcon, GPHMediaView gifComment,
      EmojiTextView messageContent, MaterialTextView trendingTopicName, MaterialTextView userName) {
    super(_bindingComponent, _root, 0);
    // Each parameter is assigned to its same-named field, so the field declaration order above
    // does not matter.
    this.commentImage = commentImage;
    this.attachedContainer = attachedContainer;
    this.userImage = userImage;
    this.favoriteIcon = favoriteIcon;
    this.gifComment = gifComment;
    this.messageContent = messageContent;
    this.trendingTopicName = trendingTopicName;
    this.userName = userName;
  }
}
