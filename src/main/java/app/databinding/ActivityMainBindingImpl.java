/*
 * Connects the main layout to its base class. mapBindings fills six slots from the root, the
 * constructor casts four of them into the base fields and type-checks the search fragment
 * container, and invalidateAll marks one pending rebind. executeBindings only clears that flag,
 * because the layout binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvonia.jalrerio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBindingImpl extends ActivityMainBinding  {
  /**
   * Maps each view id to its slot index in the array that mapBindings returns.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot order differs from constructor order: super() takes 5, 3, 1, 4 to match adContainer,
    // tablayout, toolbar, viewPager.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.searchFragmentContainerView, 2);
    sViewsWithIds.put(R.id.tablayout, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
    sViewsWithIds.put(R.id.adContainer, 5);
  }

  /**
   * The initializer runs when super() returns, and the constructor's invalidateAll then sets the
   * value to 1.
   */
  public long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 6 is the root plus five mapped ids; it must exceed the highest index, 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the layout's view type at that slot, or construction throws
    // ClassCastException.
    super(bindingComponent, root, ((FrameLayout) bindings[5]),((TabLayout) bindings[3]),((MaterialToolbar) bindings[1]),((ViewPager2) bindings[4]));
    // Views without a field are only type-checked.
    FragmentContainerView searchFragmentContainerView = (FragmentContainerView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores the binding under the dataBinding key, so the binding can be looked up from the root
    // later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No data expressions exist, so clearing the flag is the whole rebind.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // True while any dirty bit is set; invalidateAll() leaves the value at 1 before requestRebind() runs.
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
        // 1 is the only dirty bit used, so any nonzero value means a rebind is pending.
        mDirtyFlags = 1;
    }
    // Asks the library to schedule executeBindings, which resets the flag to 0.
    requestRebind();
  }
}
