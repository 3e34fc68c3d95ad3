/*
 * Declares public fields for the trending topic item's views so callers can use them directly. The
 * constructor stores each argument once and passes zero observed fields to ViewDataBinding. Views
 * arrive by position only.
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
 * Parameters are in name order, not layout order. AdapterTrendingTopicBindingImpl passes slot 3 for
 * appIconUser, slot 8 for attachedContainer, slot 1 for position.
 */
public abstract class AdapterTrendingTopicBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	/**
	 * Five parameters are MaterialTextView and two are SimpleDraweeView, so passing slots in the
	 * wrong order still compiles and runs but puts views in the wrong fields. For example,
	 * swapping slots 1 and 2 would leave position holding the trendingTopicName view.
	 */
	public AdapterTrendingTopicBinding(Object _bindingComponent, View _root, SimpleDraweeView appIconUser, FrameLayout attachedContainer, SimpleDraweeView commentImage, GPHMediaView gifComment, EmojiTextView lasCommentText, MaterialTextView messagesCount, MaterialTextView position, MaterialTextView trendingTopicName, MaterialTextView userName) {
		// The 0 matches LOCAL_FIELD_COUNT.
		super(_bindingComponent, _root, 0);
		this.appIconUser = appIconUser;
		this.attachedContainer = attachedContainer;
		this.commentImage = commentImage;
		this.gifComment = gifComment;
		this.lasCommentText = lasCommentText;
		this.messagesCount = messagesCount;
		this.position = position;
		this.trendingTopicName = trendingTopicName;
		this.userName = userName;
	}

	public final SimpleDraweeView appIconUser;

	public final FrameLayout attachedContainer;

	public final SimpleDraweeView commentImage;

	public final GPHMediaView gifComment;

	public final EmojiTextView lasCommentText;

	public final MaterialTextView messagesCount;

	public final MaterialTextView position;

	public final MaterialTextView trendingTopicName;

	public final MaterialTextView userName;
}
