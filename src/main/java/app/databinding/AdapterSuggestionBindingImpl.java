/*
 * Binds the suggestion item. mapBindings fills a two-slot array, with the root at 0 and the
 * suggestion view at 1, and slot 1 goes to the base constructor. The root is tagged with this
 * binding. A dirty flag guarded by this instance's lock tracks a pending rebind: invalidateAll
 * sets it and requests one, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterSuggestionBindingImpl extends AdapterSuggestionBinding {
	/**
	 * Only the suggestion view has an id entry; with slot 0 for the root, the array holds 2.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.suggestion, 1);
	}

	/**
	 * It has no initializer, so it is 0 until the constructor body runs; the constructor then sets
	 * -1 and invalidateAll sets 1.
	 */
	public long dirtyFlags;

	public AdapterSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private AdapterSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (MaterialTextView) bindings[1]);
		// All bits start set; invalidateAll below leaves only 0x1 and asks for a rebind.
		this.dirtyFlags = -1;
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// There are no expressions to evaluate; clearing the flags ends the pending state.
			this.dirtyFlags = 0;
		}
	}
}
