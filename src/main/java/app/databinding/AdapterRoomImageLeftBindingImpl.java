/*
 * Builds an image message row's binding in two steps. The public constructor has mapBindings sort
 * the root and nine ids into a ten-entry array. The private constructor casts eight entries into
 * the superclass fields, type-checks the barrier, clears the root's plain tag and stores itself on
 * the root. The dirty flag starts at -1, is set to 1 by invalidateAll together with a rebind
 * request, and is cleared by executeBindings. hasPendingBindings reports whether it is nonzero.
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

public final class AdapterRoomImageLeftBindingImpl extends AdapterRoomImageLeftBinding {
	/**
	 * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at 1.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// background is slot 1 and app_icon_user slot 2; the right-hand table swaps these two, so
		// casts cannot be copied between the classes unchanged.
		sViewsWithIds.put(R.id.background, 1);
		sViewsWithIds.put(R.id.app_icon_user, 2);
		sViewsWithIds.put(R.id.userName, 3);
		sViewsWithIds.put(R.id.image, 4);
		sViewsWithIds.put(R.id.messageValue, 5);
		sViewsWithIds.put(R.id.app_text_date, 6);
		sViewsWithIds.put(R.id.helpText, 7);
		sViewsWithIds.put(R.id.moreButton, 8);
		sViewsWithIds.put(R.id.topBarrier, 9);
	}

	public long dirtyFlags;

	public AdapterRoomImageLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 10 slots are the root plus nine ids; adding an id to the table means raising this count
		// too.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	private AdapterRoomImageLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The root from slot 0 is not passed upward, since this superclass has no root field; the
		// eight parameters come from slots 2, 6, 1, 7, 4, 5, 8 and 3 in that order.
		super(bindingComponent, root, (SimpleDraweeView) bindings[2], (MaterialTextView) bindings[6], (View) bindings[1], (MaterialTextView) bindings[7], (SimpleDraweeView) bindings[4], (MaterialTextView) bindings[5], (MaterialButton) bindings[8], (MaterialTextView) bindings[3]);
		// All bits start set; invalidateAll below narrows them to the single bit 0x1 and requests
		// a rebind.
		this.dirtyFlags = -1;
		// The cast throws ClassCastException during construction if slot 9 holds anything other
		// than a Barrier.
		Barrier topBarrier = (Barrier) bindings[9];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Slot 0 must be a ConstraintLayout. Storing this binding under R.id.dataBinding lets it
		// be found again from the root view.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Only bit 0 is used, so 1 means pending.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value, including the -1 set before invalidateAll, counts as pending.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		// Nothing is bound from data, so executing only clears the pending flag.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
