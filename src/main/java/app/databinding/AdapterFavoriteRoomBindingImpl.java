/*
 * Maps the views of an inflated row layout into typed fields and tracks one dirty flag for the
 * data binding framework. The public constructor asks mapBindings to walk the root and fill a
 * nine-entry array, with the root in slot 0 and each id in sViewsWithIds at its slot. The private
 * constructor then casts those entries into the superclass fields, clears the root's plain tag and
 * registers itself on the root. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a layout of nine views: slot 0 holds the root ConstraintLayout and slots 1 to 8 come from
 * sViewsWithIds.
 */
public final class AdapterFavoriteRoomBindingImpl extends AdapterFavoriteRoomBinding  {

    // Slot in the bindings array for each view id
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once in the static initializer and read by mapBindings. Any slot whose id is not
        // found in the inflated tree stays null, so the matching field is null too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trendingTopicName, 1);
        sViewsWithIds.put(R.id.app_icon_user, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.lasCommentText, 4);
        sViewsWithIds.put(R.id.favoriteIcon, 5);
        sViewsWithIds.put(R.id.attachedContainer, 6);
        sViewsWithIds.put(R.id.commentImage, 7);
        sViewsWithIds.put(R.id.gifComment, 8);
    }

    public AdapterFavoriteRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 is the highest slot plus one; an id added at slot 9 would need a count of
        // 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AdapterFavoriteRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must match the view type at that position.
        super(bindingComponent, root, (SimpleDraweeView) bindings[7], (FrameLayout) bindings[6],
                (SimpleDraweeView) bindings[2], (AppCompatImageView) bindings[5], (GPHMediaView) bindings[8],
                (EmojiTextView) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets a lookup on the root view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already set mDirtyFlags to -1 by this point, so this call
        // leaves it at 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No variables are bound here, so a rebind only clears the flag and changes no view.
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
        // Runs after the flag is set, so the scheduled pass finds the binding pending.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the -1 that holds between the field initializer
            // and the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
