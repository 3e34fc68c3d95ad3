/*
 * Builds the search binding from an inflated root. mapBindings fills three slots by the id table,
 * and the private constructor casts slots 2 and 1 into the base fields, tags the root and
 * invalidates. mDirtyFlags is the only state; invalidateAll sets it and executeBindings clears it
 * under the instance lock, and nothing else is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.jalrerio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSearchBindingImpl extends FragmentSearchBinding {
  /**
   * Slot numbers for the ids. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, with all bits set, so a binding counts as pending even before the constructor's
   * invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchInputLayout, 1);
    sViewsWithIds.put(R.id.searchInputEditText, 2);
  }

  public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root at 0 plus indexes 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // bindings holds the views by the indexes put into sViewsWithIds; index 0 is the root layout
  private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The edit text is slot 2 but the first argument, because it is the first parameter.
    super(bindingComponent, root
    , (TextInputEditText) bindings[2]
    , (TextInputLayout) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    // This is the last constructor step, so the flag is set only after the fields and tags are in
    // place.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing to zero is all a rebind does here, since the layout has no binding expressions.
      mDirtyFlags = 0L;
    }
  }

  /**
   * Sets bit 0 under the lock, then requests the rebind.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * False only after executeBindings has cleared the flags.
   */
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
