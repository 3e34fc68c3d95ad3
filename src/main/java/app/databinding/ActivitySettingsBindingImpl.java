/*
 * Builds ActivitySettingsBinding from a settings layout rooted in a ConstraintLayout. viewIndexes
 * assigns 31 ids to slots 1 to 31, and the public constructor gathers the views into a 32-slot
 * array. The private constructor casts 21 of those slots into the base fields, clears the root's
 * plain tag, attaches this binding and invalidates. Label views such as nameLabel or legalLabel
 * have slots but no field. The only mutable state is dirtyFlags, guarded by the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public  final class ActivitySettingsBindingImpl extends app.databinding.ActivitySettingsBinding  {


    /**
     * Static, filled once at class load and only read afterwards; mapBindings uses it to decide
     * which slot each found view fills.
     */
    public static final  android.util.SparseIntArray viewIndexes;
        // view id -> index in the bindings array (index 0 is the root)
        static{
            viewIndexes =  new android.util.SparseIntArray();
            // Slot numbers run from 1 to 31 without gaps, which is why the array size is exactly
            // 32. An id left out of this table gets no slot here.
            viewIndexes.put(com.ixvonia.jalrerio.R.id.toolbar, 1);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.progress, 2);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.profileLabel, 3);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.profilePictureLabel, 4);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userImage, 5);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.editImageProfile, 6);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userNameLayout, 7);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.separator0, 8);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.nameLabel, 9);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.nameValue, 10);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userDescriptionLayout, 11);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.separatorProfile1, 12);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.descriptionLabel, 13);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.descriptionValue, 14);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.separatorProfile2, 15);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.chatLabel, 16);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.chatWallpaperLabel, 17);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.chatWallpaperRecycler, 18);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.separatorChat1, 19);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.trendingLabel, 20);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.trendingLayout, 21);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.countryLabel, 22);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.countryValue, 23);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.separatorCountry, 24);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.legalLabel, 25);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.termsAndConditionsLayout, 26);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.termsAndConditionsLabel, 27);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.privacyLayout, 28);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.separator3, 29);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.privacyLabel, 30);
            // banner takes the last slot, 31, yet it is the first view argument to the base
            // constructor.
            viewIndexes.put(com.ixvonia.jalrerio.R.id.banner, 31);
        }
    /**
     * All bits set until the constructor's invalidateAll() resets it to 1.
     */
    public long dirtyFlags = -1L;

    public ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 slots is the highest index (31, banner) plus one. Any id mapped above 31 needs this
        // raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, viewIndexes));
    }

    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Follows ActivitySettingsBinding's parameter order, not slot order. Separators map as:
        // separatorTop 8 (separator0), separatorBottom 29 (separator3), separatorChat 19
        // (separatorChat1), separatorCountry 24, separatorProfile1 12, separatorProfile2 15. The
        // LinearLayouts are privacy 28, terms 26, trending 21, userDescription 11, userName 7.
        // Same-typed entries still cast if swapped, so a wrong index only shows as the wrong view.
        super(bindingComponent, root, (FrameLayout) bindings[31], (RecyclerView) bindings[18],
                (MaterialTextView) bindings[23], (MaterialTextView) bindings[14], (MaterialButton) bindings[6],
                (MaterialTextView) bindings[10], (LinearLayout) bindings[28], (MaterialTextView) bindings[3],
                (LinearProgressIndicator) bindings[2], (View) bindings[8], (View) bindings[29], (View) bindings[19],
                (View) bindings[24], (View) bindings[12], (View) bindings[15], (LinearLayout) bindings[26],
                (MaterialToolbar) bindings[1], (LinearLayout) bindings[21], (LinearLayout) bindings[11],
                (SimpleDraweeView) bindings[5], (LinearLayout) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keyed tag that ties this binding to its root view. It is independent of the plain tag
        // cleared above.
        root.setTag(com.ixvonia.jalrerio.R.id.dataBinding, this);
        // Runs only after all 21 casts and the root tag succeed, so a layout with a mistyped view
        // throws ClassCastException before any rebind is requested.
        invalidateAll();
    }

/**
 * Clears every flag bit at once. With nothing bound there is no work beyond resetting, so a later
 * hasPendingBindings returns false.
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
            // Nonzero, including the initial -1, means pending.
            return true;
        }
    }
    // Reached only when dirtyFlags is 0, that is, after executeBindings and before the next
    // invalidateAll.
    return false;
    }

    /**
     * Overwrites whatever was there with 1, so repeated calls leave the same flag value, though
     * each one requests another rebind.
     */
    @Override
    public void invalidateAll(){
        // Synchronizes on this, the same monitor used by executeBindings and hasPendingBindings,
        // so the three never interleave their flag accesses.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind() is called after the flag is stored and the lock is released.
        requestRebind();
    }


}
