/*
 * Binds the attached-location preview with the same slot layout as the attached-image binding:
 * five slots from mapBindings, the image at 3, the cancel button at 4, and slots 1 and 2 cast only
 * to check types. The constructor tags the root with this binding and calls invalidateAll. A dirty
 * flag guarded by this instance's lock then marks a pending rebind until executeBindings clears
 * it. executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

public final class AttachedLocationViewBindingImpl extends AttachedLocationViewBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // constraintLayout2 at slot 1 is a nested view, not the root; five slots cover indices 0 to 4.
    sViewsWithIds.put(R.id.constraintLayout2, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.attachedImage, 3);
    sViewsWithIds.put(R.id.cancelButton, 4);
  }

  /**
   * Initialized after super returns; a nonzero value means a rebind is pending.
   */
  public long mDirtyFlags = -1L;

  public AttachedLocationViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AttachedLocationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 4 feed attachedImage and cancelButton in the superclass's parameter order.
    super(bindingComponent, root, ((SimpleDraweeView) bindings[3]),((AppCompatImageButton) bindings[4]));
    // Views without a field are only type-checked.
    ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[1];
    // message must be a MaterialTextView in this layout, or the cast throws ClassCastException.
    MaterialTextView message = (MaterialTextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under the dataBinding id so it can be found from the view.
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
      // Reached only when executeBindings has run since the last invalidateAll.
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    // Set under the lock; requestRebind() is called only after the lock is released.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
