/*
 * Binds a layout whose root holds one fragment container and has no bound expressions. The public
 * constructor maps views into a two-slot array. The private constructor checks their types, tags
 * the root and marks everything dirty. The dirty flag, guarded by the instance lock, is the only
 * state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvonia.jalrerio.R;

public final class ActivityPrivateChatBindingImpl extends ActivityPrivateChatBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // One mapped id, so mapBindings needs size 2 for root slot 0 and this slot 1.
    sViewsWithIds.put(R.id.fragmentContainer, 1);
  }

  /**
   * Starts at -1, which is nonzero, so hasPendingBindings reports work even before the
   * constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public ActivityPrivateChatBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityPrivateChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base keeps no views, so nothing from the array reaches super().
    super(bindingComponent, root);
    // Views without a field are only type-checked.
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll() runs last, once the root is tagged and all casts have passed.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
