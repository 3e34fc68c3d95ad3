/*
 * Builds the binding for one's own text message row. mapBindings gathers the root and nine views
 * with ids into a ten-slot array. The private constructor casts six slots into the base fields,
 * type-checks three more, tags the root with this binding and marks it dirty. mDirtyFlags is the
 * only mutable state, and invalidateAll, executeBindings and hasPendingBindings read and write it
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Ten slots: slot 0 is the root ConstraintLayout, slots 1 to 9 come from sViewsWithIds.
 */
public final class AdapterRoomMessageRightBindingImpl extends AdapterRoomMessageRightBinding  {

    // Slot in the bindings array for each view id
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.app_icon_user, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.endContentSpace, 6);
        sViewsWithIds.put(R.id.startContentSpace, 7);
        sViewsWithIds.put(R.id.moreButton, 8);
        // Slot numbers need not follow layout order. What matters is that the constructor reads
        // each view from the slot given here.
        sViewsWithIds.put(R.id.app_text_date, 9);
    }

    public AdapterRoomMessageRightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 10 is the highest slot plus one; an id added at slot 10 would need 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AdapterRoomMessageRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: dateText gets slot 9 and contentView slot 1; each
        // cast must match the view type in the layout.
        super(bindingComponent, root, (SimpleDraweeView) bindings[2], (MaterialTextView) bindings[9],
                (EmojiTextView) bindings[5], (MaterialButton) bindings[8], (MaterialTextView) bindings[4],
                (View) bindings[1]);
        // These three views get no field; their casts still throw ClassCastException at
        // construction if the layout gives another type.
        final LinearLayout contentLayout = (LinearLayout) bindings[3];
        final Space endContentSpace = (Space) bindings[6];
        final Space startContentSpace = (Space) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags is declared below, but its -1 initializer runs right after super returns and
        // before this line, so the 1 set here is what stays.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so only the flag is cleared.
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, since nothing else is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, the initial -1 or 1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
