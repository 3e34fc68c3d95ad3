/*
 * Builds the map reply row's binding. The public constructor has mapBindings collect the root and
 * three views with ids into a four-slot array. The private one casts the slots and passes them to
 * AdapterRoomInnerReplyLocationBinding. The only state is dirtyFlags, guarded by the instance
 * lock: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0 without
 * touching any view, and hasPendingBindings is true while it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Map message row slots: root 0, map 1, userName 2, message 3.
 */
public  final class AdapterRoomInnerReplyLocationBindingImpl extends app.databinding.AdapterRoomInnerReplyLocationBinding  {


    public static final  android.util.SparseIntArray viewIndexes;
        // view id -> index in the bindings array (index 0 is the root)
        static{
            viewIndexes =  new android.util.SparseIntArray();
            viewIndexes.put(com.ixvonia.jalrerio.R.id.map, 1);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userName, 2);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.message, 3);
        }
    /**
     * Starts at -1 with all bits set, so hasPendingBindings() reports pending work before
     * invalidateAll() narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public AdapterRoomInnerReplyLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots is the highest index (3) plus one. Adding an id to viewIndexes needs this raised
        // to fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    /**
     * Slot 1, the map view, becomes the image field. The base parameter order is image, message,
     * root, user name, so the slots are read as 1, 3, 0, 2.
     */
    private AdapterRoomInnerReplyLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, (SimpleDraweeView) bindings[1], (EmojiTextView) bindings[3],
                (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2]);
        constraintLayout.setTag(null);
        // The keyed tag is separate from the plain tag cleared above. It lets this binding be
        // found from its root view.
        root.setTag(com.ixvonia.jalrerio.R.id.dataBinding, this);
        // The field initializer has already run after super returned, so this 1 replaces the -1
        // and stays until executeBindings.
        invalidateAll();
    }

@Override
    public void executeBindings(){
        synchronized (this){
                // Clears every bit at once. After this, hasPendingBindings returns false until the
                // next invalidateAll.
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
              // True while any flag bit is set; read under the same lock executeBindings() and
              // invalidateAll() write under.
              if(dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
    }

    @Override
    public void invalidateAll(){
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind() runs after the lock is released, so the lock is not held across that call.
        requestRebind();
    }


}
