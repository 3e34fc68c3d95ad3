/*
 * Builds the favorites binding from an inflated root. mapBindings walks the view tree and fills a
 * four-slot array by the id table, then the private constructor casts the slots into the base
 * class fields, tags the root with this binding and marks it dirty. The dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it, all
 * under the instance lock. No values are bound, so executeBindings only resets the flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Slots: root 0, favoritesRecycler 1, loginButton 2, progress 3.
 */
public  final class FragmentMyFavoritesBindingImpl extends app.databinding.FragmentMyFavoritesBinding  {


    /**
     * Static and shared by every instance; it is built once when the class is initialized, before
     * any constructor can read it.
     */
    public static final  android.util.SparseIntArray viewIndexes;
        // view id -> index in the bindings array (index 0 is the root)
        static{
            viewIndexes =  new android.util.SparseIntArray();
            viewIndexes.put(com.ixvonia.jalrerio.R.id.favoritesRecycler, 1);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.loginButton, 2);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.ProgressBar, 3);
        }
    /**
     * -1 until invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    public FragmentMyFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots is the highest index (3) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    private FragmentMyFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 3 is passed first as a CircularProgressIndicator. A different indicator type in the
        // layout throws ClassCastException here.
        super(bindingComponent, root, (CircularProgressIndicator) bindings[3], (RecyclerView) bindings[1],
                (MaterialButton) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keyed tag on the root; separate from the plain tag cleared just above.
        root.setTag(com.ixvonia.jalrerio.R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // The flag is set before requestRebind() and outside any lock held by the caller of requestRebind().
        requestRebind();
    }


}
