/*
 * Connects the image detail layout to its base class. The slot table maps view ids to indexes,
 * mapBindings fills an array of four views from the root, and the casts then give image and
 * toolbar to the base. There are no data expressions, so dirtyFlags only records whether a rebind
 * is pending, from invalidateAll until executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixvonia.jalrerio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import me.relex.photodraweeview.PhotoDraweeView;

public final class ActivityImageDetailBindingImpl extends ActivityImageDetailBinding {
	/**
	 * errorMessage has a slot here but no field in ActivityImageDetailBinding.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(R.id.toolbar, 2);
		sViewsWithIds.put(R.id.errorMessage, 3);
	}

	public long dirtyFlags;

	public ActivityImageDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 4 slots: the root plus image, toolbar and errorMessage.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private ActivityImageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 must be a PhotoDraweeView and slot 2 a MaterialToolbar, or the casts throw
		// ClassCastException.
		super(bindingComponent, root, (PhotoDraweeView) bindings[1], (MaterialToolbar) bindings[2]);
		// Starts as all bits set, and invalidateAll below immediately narrows it to 1.
		this.dirtyFlags = -1;
		// Slot 3 is only cast, so the layout must hold a MaterialTextView with that id, or
		// construction throws.
		MaterialTextView errorMessage = (MaterialTextView) bindings[3];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Lets the binding be retrieved from the root view later.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 1 is the only dirty bit used, so any nonzero value means a rebind is pending.
			dirtyFlags = 0x1L;
		}
		// Asks the library to schedule executeBindings, which clears the flag.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Returns true from construction until executeBindings runs.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// No data expressions exist, so only the pending flag is cleared.
			this.dirtyFlags = 0;
		}
	}
}
