/*
 * Builds the attach menu binding. mapBindings fills seven slots from the root by the six ids in
 * sViewsWithIds, and the private constructor casts three of them into the base fields and only
 * type-checks the rest, then tags the root and invalidates. mDirtyFlags is declared after
 * executeBindings, but its initializer runs right after the super call, before the constructor
 * body goes on. invalidateAll, executeBindings and hasPendingBindings share it under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

public final class PrivateChatAttachMenuBindingImpl extends PrivateChatAttachMenuBinding  {

    // Slot in the bindings array for each view id
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.pictureOrGallery, 2);
        sViewsWithIds.put(R.id.gifButton, 3);
        sViewsWithIds.put(R.id.gif, 4);
        sViewsWithIds.put(R.id.giphyIcon, 5);
        sViewsWithIds.put(R.id.location, 6);
    }

    public PrivateChatAttachMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root LinearLayout at 0 plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PrivateChatAttachMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // gifButton gets slot 3, pictureOrGallery slot 2 and locationText the location entry (slot
        // 6).
        super(bindingComponent, root, (LinearLayout) bindings[3], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[6]);
        // gif and giphyIcon are cast only to check their types; an id missing from the layout
        // leaves null, which passes any cast.
        final MaterialTextView gif = (MaterialTextView) bindings[4];
        final AppCompatImageView giphyIcon = (AppCompatImageView) bindings[5];
        // The title view in slot 1 has no field.
        final MaterialTextView titleText = (MaterialTextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stored under the dataBinding key, so DataBindingUtil.getBinding on the root returns this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so only the flag is cleared.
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
        // Requested after the lock is released, so the flag is already 1 when the rebind is
        // scheduled.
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
