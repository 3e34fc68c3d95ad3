/*
 * Builds the suggestions binding directly from its root. The single mapped slot is cast to
 * RecyclerView in the super call, then the plain tag is cleared, the binding is stored on the root
 * and the dirty flag is set. The three flag methods share mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.jalrerio.R;

/**
 * The root view is itself the RecyclerView, so mapBindings gets one slot and no id table.
 */
public final class SuggestionsRecyclerViewBindingImpl extends SuggestionsRecyclerViewBinding  {

    public SuggestionsRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // recyclerView is assigned by the super call before this line reads it.
        recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, with the flag already 1.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
