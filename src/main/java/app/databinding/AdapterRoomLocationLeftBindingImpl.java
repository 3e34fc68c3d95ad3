/*
 * Builds the binding for another user's location row. The public constructor has mapBindings
 * collect the root and ten views with ids into an eleven-slot array. The private one casts nine
 * slots into the base fields, checks the barrier's type, tags the root with this binding and marks
 * it dirty. After that only mDirtyFlags changes, each time under the instance lock: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomLocationLeftBindingImpl extends AdapterRoomLocationLeftBinding {
  /**
   * Maps each layout id to its slot in the bindings array. Slot 0 is always the root and is not
   * listed.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set. The constructor then calls invalidateAll, so the binding is pending
   * from the start.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.app_icon_user, 2);
    sViewsWithIds.put(R.id.userName, 3);
    sViewsWithIds.put(R.id.map, 4);
    sViewsWithIds.put(R.id.address, 5);
    sViewsWithIds.put(R.id.messageValue, 6);
    sViewsWithIds.put(R.id.app_text_date, 7);
    sViewsWithIds.put(R.id.helpText, 8);
    sViewsWithIds.put(R.id.moreButton, 9);
    // topBarrier takes slot 10 but fills no field. It is listed so its view lands in the array and
    // can be cast in the constructor.
    sViewsWithIds.put(R.id.topBarrier, 10);
  }

  public AdapterRoomLocationLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 slots: the root at 0 plus indexes 1 to 10. The count must exceed the highest index in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // bindings holds the views by the indexes put into sViewsWithIds; index 0 is the root layout
  private AdapterRoomLocationLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the super constructor's parameter order, not slot order. Here address comes
    // from slot 5 and background from slot 1.
    super(bindingComponent, root
    , (MaterialTextView) bindings[5]
    , (SimpleDraweeView) bindings[2]
    , (MaterialTextView) bindings[7]
    , (View) bindings[1]
    , (MaterialTextView) bindings[8]
    , (SimpleDraweeView) bindings[4]
    , (MaterialTextView) bindings[6]
    , (MaterialButton) bindings[9]
    , (MaterialTextView) bindings[3]
    );
    // view with an id but no binding field; only its type is checked
    Barrier topBarrier = (Barrier) bindings[10];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * No expressions are bound, so running the bindings only clears the flags.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With all bits cleared, hasPendingBindings turns false; no view is touched.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          // Bit 0 is the only flag ever set, so any nonzero value means one full pass is due.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero covers both the initial -1 and 1. Reading under the lock sees the latest write
      // made under it from another thread.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
