/*
 * Wires the two-view message reply row. mapBindings gathers the root, user name and message into a
 * three-slot array, and the private constructor casts them, hands them to
 * AdapterRoomInnerReplyMessageBinding and marks the binding dirty. dirtyFlags is the only state,
 * and all access to it is under the instance lock: invalidateAll writes 1 and requests a rebind,
 * executeBindings writes 0, and hasPendingBindings reads it. No view contents are set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Two-view message row: root slot 0, userName 1, message 2.
 */
public  final class AdapterRoomInnerReplyMessageBindingImpl extends app.databinding.AdapterRoomInnerReplyMessageBinding  {


    public static final  android.util.SparseIntArray viewIndexes;
        // view id -> index in the bindings array (index 0 is the root)
        static{
            viewIndexes =  new android.util.SparseIntArray();
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userName, 1);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.message, 2);
        }
    /**
     * All bits set until the constructor's invalidateAll() narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public AdapterRoomInnerReplyMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots is the highest index (2) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    private AdapterRoomInnerReplyMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // message (slot 2) comes before root (0) and userName (1) to follow
        // AdapterRoomInnerReplyMessageBinding's parameter order.
        super(bindingComponent, root, (EmojiTextView) bindings[2], (ConstraintLayout) bindings[0],
                (MaterialTextView) bindings[1]);
        // rootLayout holds slot 0, which is the root. The plain tag cleared here and the keyed tag
        // set below therefore land on the same view.
        rootLayout.setTag(null);
        root.setTag(com.ixvonia.jalrerio.R.id.dataBinding, this);
        // Marks the new binding dirty with 1, so hasPendingBindings is true until the first pass
        // clears it.
        invalidateAll();
    }

@Override
    public void executeBindings(){
        synchronized (this){
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
              if(dirtyFlags != 0L) {
            // Pending whenever any bit is set.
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
        // The flag is stored under the lock; requestRebind() is called after release.
        requestRebind();
    }


}
