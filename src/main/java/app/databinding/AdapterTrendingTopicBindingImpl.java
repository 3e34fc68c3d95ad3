/*
 * Binds the trending topic item. mapBindings walks the inflated tree into an 11-slot array keyed
 * by the id table, and the private constructor casts nine slots into the base fields and
 * type-checks iconMessages at slot 7. The root is then tagged with this binding, and invalidateAll
 * marks the binding dirty and requests a rebind. The dirty flag, read and written under this
 * instance's lock, only tracks whether executeBindings has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterTrendingTopicBindingImpl extends AdapterTrendingTopicBinding {
	/**
	 * Ten ids take slots 1 to 10 in layout order; slot 0 is the root.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.position, 1);
		sViewsWithIds.put(R.id.trendingTopicName, 2);
		sViewsWithIds.put(R.id.app_icon_user, 3);
		sViewsWithIds.put(R.id.userName, 4);
		sViewsWithIds.put(R.id.lasCommentText, 5);
		sViewsWithIds.put(R.id.messagesCount, 6);
		sViewsWithIds.put(R.id.iconMessages, 7);
		sViewsWithIds.put(R.id.attachedContainer, 8);
		sViewsWithIds.put(R.id.commentImage, 9);
		sViewsWithIds.put(R.id.gifComment, 10);
	}

	/**
	 * It has no initializer, so it is 0 while super runs; the constructor sets -1 right after.
	 */
	public long dirtyFlags;

	public AdapterTrendingTopicBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 11 slots: the root plus ten ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	}

	private AdapterTrendingTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Base parameters are in name order, so slots are picked out of sequence: 3, 8, 9, 10, 5,
		// 6, 1, 2, 4.
		super(bindingComponent, root, (SimpleDraweeView) bindings[3], (FrameLayout) bindings[8], (SimpleDraweeView) bindings[9], (GPHMediaView) bindings[10], (EmojiTextView) bindings[5], (MaterialTextView) bindings[6], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[4]);
		// invalidateAll overwrites this with 1 at the end of the constructor; either value makes
		// hasPendingBindings true.
		this.dirtyFlags = -1;
		// Slot 7 must be an AppCompatImageView for this cast to succeed.
		AppCompatImageView iconMessages = (AppCompatImageView) bindings[7];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Storing the binding here lets it be looked up from the root view.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		// Called after the lock is released, so the rebind request is not made while this
		// instance's monitor is held.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Only a flag of exactly 0 reaches here.
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Nothing is bound from data; only the pending flag is reset.
			this.dirtyFlags = 0;
		}
	}
}
