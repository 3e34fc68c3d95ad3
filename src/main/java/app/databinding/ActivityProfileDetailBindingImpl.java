/*
 * Builds ActivityProfileDetailBinding from a ConstraintLayout-rooted layout. viewIndexes gives
 * nine ids their slots, and the public constructor asks mapBindings for a ten-slot array. The
 * private constructor casts seven of those slots into the base fields in parameter order, clears
 * the root's plain tag, attaches this binding by the keyed tag and invalidates. Slots 1 and 2 are
 * located but reach no field. Dirty state is one long under the instance lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Maps the app_*_user ids onto ActivityProfileDetailBinding's app* fields.
 */
public  final class ActivityProfileDetailBindingImpl extends app.databinding.ActivityProfileDetailBinding  {


    /**
     * Static and shared by all instances; it is filled once in the static block before any
     * constructor can read it.
     */
    public static final  android.util.SparseIntArray viewIndexes;
        // view id -> index in the bindings array (index 0 is the root)
        static{
            viewIndexes =  new android.util.SparseIntArray();
            viewIndexes.put(com.ixvonia.jalrerio.R.id.scrollProfile, 1);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.innerConstraintProfile, 2);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.app_name_user, 3);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.app_description_user, 4);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.app_photo_user, 5);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.banner, 6);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.toolbar, 7);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.app_send_message_user, 8);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.progress, 9);
        }
    /**
     * -1 until invalidateAll() in the constructor sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ActivityProfileDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots is the highest index (9, progress) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }

    private ActivityProfileDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Order is ActivityProfileDetailBinding's: description (4) before name (3), then photo 5, button
        // 8, banner 6, progress 9, toolbar 7.
        super(bindingComponent, root, (EmojiTextView) bindings[4], (MaterialTextView) bindings[3],
                (SimpleDraweeView) bindings[5], (MaterialButton) bindings[8], (FrameLayout) bindings[6],
                (LinearProgressIndicator) bindings[9], (MaterialToolbar) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root cast to ConstraintLayout just above throws if the layout's root is another
        // type. This keyed tag ties the binding to the root.
        root.setTag(com.ixvonia.jalrerio.R.id.dataBinding, this);
        // Runs last, after every cast has passed, so a failing cast throws before any rebind is
        // requested.
        invalidateAll();
    }

/**
 * No expressions are bound, so executing only clears the flag; hasPendingBindings then reports
 * false until the next invalidateAll.
 */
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
            // Reads under the same lock the writers use, so a flag written on another thread is
            // seen.
            return true;
        }
    }
    // Reached when the flag is zero, that is, after executeBindings has run and no invalidateAll
    // has followed.
    return false;
    }

    @Override
    public void invalidateAll(){
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind() is called only after the flag is set and the lock is released.
        requestRebind();
    }


}
