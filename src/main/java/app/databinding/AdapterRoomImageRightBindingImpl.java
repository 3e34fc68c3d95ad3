/*
 * Builds the binding for the right-hand image message row. mapBindings fills a ten-entry array
 * from the root using a table in which app_icon_user and background trade slots with the left-hand
 * version. The private constructor casts the entries into the superclass fields, checks the
 * barrier's type, clears the root's plain tag and registers the binding on the root. A single
 * dirty flag, guarded by this object's lock, is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomImageRightBindingImpl extends AdapterRoomImageRightBinding {
	/**
	 * Slots 1 and 2 are swapped from the portrait table: app_icon_user is 1, background is 2.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// app_icon_user is slot 1 here; it is slot 2 in AdapterRoomImageLeftBindingImpl.
		sViewsWithIds.put(R.id.app_icon_user, 1);
		sViewsWithIds.put(R.id.background, 2);
		sViewsWithIds.put(R.id.userName, 3);
		sViewsWithIds.put(R.id.image, 4);
		sViewsWithIds.put(R.id.messageValue, 5);
		sViewsWithIds.put(R.id.app_text_date, 6);
		sViewsWithIds.put(R.id.helpText, 7);
		sViewsWithIds.put(R.id.moreButton, 8);
		sViewsWithIds.put(R.id.topBarrier, 9);
	}

	public long dirtyFlags;

	public AdapterRoomImageRightBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 10 slots: the root plus nine ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	private AdapterRoomImageRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// appIconUser therefore comes from slot 1 and background from slot 2. Copying the portrait
		// casts would cast background to SimpleDraweeView.
		super(bindingComponent, root, (SimpleDraweeView) bindings[1], (MaterialTextView) bindings[6], (View) bindings[2], (MaterialTextView) bindings[7], (SimpleDraweeView) bindings[4], (MaterialTextView) bindings[5], (MaterialButton) bindings[8], (MaterialTextView) bindings[3]);
		// All bits start set; invalidateAll below narrows them to 0x1.
		this.dirtyFlags = -1;
		// The cast throws ClassCastException at construction if the layout's topBarrier is not a
		// Barrier.
		Barrier topBarrier = (Barrier) bindings[9];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Lets the binding be found from the root view later.
		root.setTag(R.id.dataBinding, this);
		// Narrows the flag from -1 to 1 and schedules the first rebind, so the binding reports
		// pending work right after construction.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Set under the lock; requestRebind runs after the lock is released.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the same lock that invalidateAll and executeBindings use to write.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
