/*
 * Binds the left-hand reply item layout. The public constructor has mapBindings walk the inflated
 * tree and fill a ten-slot array by view id, and the private constructor casts those slots into
 * the base class fields. Construction then tags the root with this binding and calls
 * invalidateAll, which sets the dirty flag to 1 and asks for a rebind. executeBindings only clears
 * the flag, so hasPendingBindings is true from construction until executeBindings first runs.
 * Every read and write of the flag locks on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
 * Ten slots: the root ConstraintLayout at 0, slots 1 to 9 from sViewsWithIds.
 */
public final class AdapterRoomReplyLeftBindingImpl extends AdapterRoomReplyLeftBinding  {

    // Slot in the bindings array for each view id
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to one fixed slot; mapBindings leaves a slot null when no view in the tree
        // carries that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon_user, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.replyContainer, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.app_text_date, 6);
        sViewsWithIds.put(R.id.moreButton, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.endContentSpace, 9);
    }

    public AdapterRoomReplyLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 10 is the highest slot plus one; an id added at slot 10 would need 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AdapterRoomReplyLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor: replyContainer takes slot 4, userNameText slot 8,
        // contentView slot 2; each cast must match the layout's view type.
        super(bindingComponent, root, (SimpleDraweeView) bindings[1], (MaterialTextView) bindings[6],
                (EmojiTextView) bindings[5], (MaterialButton) bindings[7], (FrameLayout) bindings[4],
                (MaterialTextView) bindings[8], (View) bindings[2]);
        // These views get no field; their casts still throw ClassCastException at construction if
        // the layout gives another type.
        final Space endContentSpace = (Space) bindings[9];
        final LinearLayout linearLayout = (LinearLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding id lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears every bit in one step; there are no expressions, so no view is touched.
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
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is 0, that is after executeBindings and before the next
        // invalidateAll.
        return false;
    }
}
