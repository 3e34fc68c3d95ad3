/*
 * Binds the image reply row: mapBindings collects the root and three views that have ids into a
 * four-slot array, and the private constructor casts each slot to its view type and hands them to
 * the base class. After that the only state is one dirty flag. invalidateAll sets it and asks for
 * a rebind, executeBindings clears it, and hasPendingBindings reports it. No values are ever
 * pushed into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomInnerReplyImageBindingImpl extends AdapterRoomInnerReplyImageBinding  {
  /**
   * Maps layout ids to slots: image 1, userName 2, message 3. If an id is missing from the
   * inflated tree, its slot stays null; casting null does not throw, so null is what gets passed
   * on.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0, the root, needs no entry; it becomes constraintLayout, and mapBindings sizes the
    // array 4.
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.userName, 2);
    sViewsWithIds.put(R.id.message, 3);
  }

  /**
   * Starts at -1, so hasPendingBindings is true even before invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  public AdapterRoomInnerReplyImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AdapterRoomInnerReplyImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((SimpleDraweeView) bindings[1]),((EmojiTextView) bindings[3]),((ConstraintLayout) bindings[0]),((MaterialTextView) bindings[2]));
    // Clears the root's plain tag; the binding itself is stored under R.id.dataBinding next.
    this.constraintLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // A freshly built binding therefore reports pending work until its first executeBindings.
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
      // Reports pending work while any bit of mDirtyFlags is set, and reads it under the same lock
      // as the writes.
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
