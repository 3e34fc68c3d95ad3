/*
 * Fills ActivityPrivateChatsBinding from a layout with a ConstraintLayout root and three views
 * with ids. The public constructor collects views into a four-slot array by the ids in
 * sViewsWithIds. The private constructor casts each slot into its typed base field, clears the
 * root's plain tag and attaches this binding. With no bound expressions, the dirty flag only
 * records whether executeBindings has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.jalrerio.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityPrivateChatsBindingImpl extends ActivityPrivateChatsBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 to 3; the root takes slot 0, so mapBindings is given size 4.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.banner, 3);
  }

  /**
   * The initial -1 is nonzero, so the binding counts as pending until it first executes.
   */
  public long mDirtyFlags = -1L;

  public ActivityPrivateChatsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityPrivateChatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // super() takes banner, recyclerView and toolbar, so the slots are passed in reverse: 3, 2, 1.
    super(bindingComponent, root, ((FrameLayout) bindings[3]),((RecyclerView) bindings[2]),((MaterialToolbar) bindings[1]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root lets the view be mapped back to this binding.
    root.setTag(R.id.dataBinding, this);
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
    // Called outside the synchronized block, so the lock is not held while the rebind is
    // scheduled.
    requestRebind();
  }
}
