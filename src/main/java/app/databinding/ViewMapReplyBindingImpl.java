/*
 * Maps six slots from the root by sViewsWithIds, passes slots 5, 4, 3 and 2 to the base fields,
 * type-checks innerBackground and stores this binding on the root before invalidating. dirtyFlags
 * is the only state: invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings
 * reports it, each under the instance lock.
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

public final class ViewMapReplyBindingImpl extends ViewMapReplyBinding {
	/**
	 * Slot 1 holds innerBackground and slot 4 the view with id map2.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.innerBackground, 1);
		sViewsWithIds.put(R.id.userName, 2);
		sViewsWithIds.put(R.id.message, 3);
		sViewsWithIds.put(R.id.map2, 4);
		sViewsWithIds.put(R.id.cancelButton, 5);
	}

	/**
	 * Zero by default until the constructor assigns -1 just after the super call.
	 */
	public long dirtyFlags;

	public ViewMapReplyBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 6 slots: the root plus five ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private ViewMapReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// map2 from slot 4 fills the base class's map field. cancelButton is slot 5, message 3,
		// userName 2.
		super(bindingComponent, root, (AppCompatImageButton) bindings[5], (SimpleDraweeView) bindings[4], (EmojiTextView) bindings[3], (MaterialTextView) bindings[2]);
		this.dirtyFlags = -1;
		// innerBackground must inflate to a ConstraintLayout; it is checked but not stored.
		ConstraintLayout innerBackground = (ConstraintLayout) bindings[1];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Lets the binding be retrieved from the root view later.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		// Called once the lock is released, with the flag already 1.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the same lock that invalidateAll and executeBindings use.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// With nothing bound, clearing the flag completes the rebind.
			this.dirtyFlags = 0;
		}
	}
}
