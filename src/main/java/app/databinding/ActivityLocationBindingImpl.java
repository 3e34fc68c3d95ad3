/*
 * Connects the location layout to its base class. mapBindings fills six slots from the root
 * through sViewsWithIds, the constructor casts slots 5, 3 and 2 into the base fields, and it
 * type-checks the toolbar and address container. invalidateAll then marks one pending rebind, and
 * executeBindings clears it because there are no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixvonia.jalrerio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityLocationBindingImpl extends ActivityLocationBinding {
	/**
	 * Slot 0 is the root; the toolbar and address container get slots but no base fields.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.progressIndicator, 2);
		sViewsWithIds.put(R.id.checkButton, 3);
		sViewsWithIds.put(R.id.addressContainer, 4);
		sViewsWithIds.put(R.id.addresText, 5);
	}

	public long dirtyFlags;

	public ActivityLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 6 slots: the root plus five ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private ActivityLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts follow the slot table: addresText is 5, checkButton 3, progressIndicator 2.
		super(bindingComponent, root, (MaterialTextView) bindings[5], (ExtendedFloatingActionButton) bindings[3], (LinearProgressIndicator) bindings[2]);
		// Starts with all bits set, and invalidateAll below immediately narrows it to 1.
		this.dirtyFlags = -1;
		// Slot 4 must be a LinearLayout and slot 1 a MaterialToolbar for these casts to succeed.
		LinearLayout addressContainer = (LinearLayout) bindings[4];
		MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Lets the binding be found from the root view later.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 1 is the only dirty bit used, so any nonzero value means a rebind is pending.
			dirtyFlags = 0x1L;
		}
		// Asks the library to schedule executeBindings, which sets the flag back to 0.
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
