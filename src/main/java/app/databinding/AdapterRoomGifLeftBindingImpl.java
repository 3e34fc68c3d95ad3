/*
 * Builds the binding for a media message row. mapBindings walks the root and sorts views into a
 * ten-entry array by id. The private constructor then casts nine entries into the superclass
 * fields, type-checks the barrier, clears the root's plain tag and registers itself on the root.
 * The only state is one dirty flag, guarded by this object's monitor: invalidateAll sets it to 1
 * and asks for a rebind, executeBindings resets it to 0 without touching any view, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomGifLeftBindingImpl extends AdapterRoomGifLeftBinding  {

    // Slot in the bindings array for each view id
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // background takes slot 1 here, while AdapterRoomGifRightBindingImpl puts app_icon_user
        // there. The casts in the private constructor follow this table, not the other one.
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

    public AdapterRoomGifLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root ConstraintLayout at 0 plus nine ids; the count is the highest slot
        // plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AdapterRoomGifLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // gifView gets the image view (4), rootLayout the root (0).
        super(bindingComponent, root, (SimpleDraweeView) bindings[2], (MaterialTextView) bindings[6],
                (View) bindings[1], (MaterialTextView) bindings[7], (GPHMediaView) bindings[4],
                (ConstraintLayout) bindings[0], (MaterialTextView) bindings[5], (MaterialButton) bindings[8],
                (MaterialTextView) bindings[3]);
        // The barrier gets no field; its cast still throws ClassCastException at construction if
        // the layout gives another type.
        final Barrier topBarrier = (Barrier) bindings[9];
        // rootLayout can be read here because the super call has already set it from slot 0.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flag is already -1 from its initializer, so this narrows it to 1 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is changed here.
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
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings, as it always
            // does once at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
