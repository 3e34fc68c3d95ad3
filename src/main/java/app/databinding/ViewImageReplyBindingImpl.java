/*
 * Maps six slots from the root by sViewsWithIds, feeds four of them to the base fields,
 * type-checks the inner constraintLayout and tags the root with this binding. dirtyFlags is set to
 * -1 right after the super call and then to 1 by invalidateAll. executeBindings clears it and
 * hasPendingBindings reads it, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewImageReplyBindingImpl extends ViewImageReplyBinding {
	/**
	 * Slot numbers for each view id; slot 0 is reserved for the root.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.constraintLayout, 1);
		sViewsWithIds.put(R.id.userName, 2);
		sViewsWithIds.put(R.id.message, 3);
		sViewsWithIds.put(R.id.picture, 4);
		sViewsWithIds.put(R.id.cancelButton, 5);
	}

	/**
	 * Defaults to 0 until the constructor sets -1 after super returns.
	 */
	public long dirtyFlags;

	public ViewImageReplyBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 6 slots: the root plus the five ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private ViewImageReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts follow the slot table, not the base parameter order: cancelButton is slot 5,
		// message 3, picture 4, userName 2.
		super(bindingComponent, root, (AppCompatImageButton) bindings[5], (EmojiTextView) bindings[3], (SimpleDraweeView) bindings[4], (MaterialTextView) bindings[2]);
		this.dirtyFlags = -1;
		// Slot 1 is only cast, not kept; the constraintLayout id must be a ConstraintLayout, or
		// this throws ClassCastException.
		ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Storing the binding on the root lets it be looked up from the view later.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		// Called outside the lock, after the flag is 1.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the same lock that invalidateAll and executeBindings write under.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// There are no expressions to apply, so a rebind only clears the flag.
			this.dirtyFlags = 0;
		}
	}
}
