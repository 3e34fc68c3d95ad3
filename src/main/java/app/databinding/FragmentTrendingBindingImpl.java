/*
 * Builds the trending binding. mapBindings fills three slots from the root by sViewsWithIds, and
 * the private constructor casts slot 1 to the progress indicator and slot 2 to the list, then tags
 * the root and invalidates. The dirty flag is written and read only under the instance lock;
 * because no values are bound, executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.jalrerio.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentTrendingBindingImpl extends FragmentTrendingBinding {
  /**
   * Slot numbers for the ids. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at construction, so hasPendingBindings is already true before invalidateAll
   * stores 1.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    // In this layout the progress id must be a CircularProgressIndicator, or the constructor's
    // cast throws ClassCastException.
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.recyclerTrending, 2);
  }

  public FragmentTrendingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root at 0 plus indexes 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // bindings holds the views by the indexes put into sViewsWithIds; index 0 is the root layout
  private FragmentTrendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments in parameter order: progress is slot 1, the list slot 2.
    super(bindingComponent, root
    , (CircularProgressIndicator) bindings[1]
    , (RecyclerView) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  /**
   * Marks bit 0 dirty under the lock, then schedules the rebind.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    // Called outside the lock; the flag is already 1 when the rebind is requested.
    requestRebind();
  }

  /**
   * False only once executeBindings has cleared the flags.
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
