/*
 * Binds the attached-image preview. mapBindings fills a five-slot array from the id table; slots 3
 * and 4 become the base attachedImage and cancelButton fields, and slots 1 and 2 are cast only as
 * type checks. After the root is tagged with this binding, invalidateAll sets the dirty flag to 1
 * and requests a rebind. executeBindings resets the flag to 0 and binds nothing.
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

public final class AttachedImageViewBindingImpl extends AttachedImageViewBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // constraintLayout2 and message are mapped only to be type-checked; the two fields come from
    // slots 3 and 4.
    sViewsWithIds.put(R.id.constraintLayout2, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.attachedImage, 3);
    sViewsWithIds.put(R.id.cancelButton, 4);
  }

  /**
   * The -1 is set after super returns and before the constructor body, then replaced by 1 in
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public AttachedImageViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 plus ids 1 to 4. Adding an id at slot 5 would need 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AttachedImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((SimpleDraweeView) bindings[3]),((AppCompatImageButton) bindings[4]));
    // Views without a field are only type-checked.
    ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[1];
    // In this layout message must be a MaterialTextView, unlike the EmojiTextView used by the
    // message item bindings.
    MaterialTextView message = (MaterialTextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored under R.id.dataBinding so the view leads back to this binding.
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
      // Only a zero flag, set by executeBindings, gets here.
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
