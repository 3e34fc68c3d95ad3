/*
 * Maps five slots from the root by sViewsWithIds, passes slots 4, 3 and 2 to the base fields,
 * type-checks the textContainer slot and stores this binding on the root before invalidating.
 * mDirtyFlags starts at -1 and is set to 1 by invalidateAll. executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewMessageReplyBindingImpl extends ViewMessageReplyBinding  {
  /**
   * Static map from view id to slot, filled once at class initialization and shared by all
   * instances.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The five-slot array from mapBindings covers root slot 0 plus indices 1 to 4; a new id needs
    // a larger size.
    sViewsWithIds.put(R.id.textContainer, 1);
    sViewsWithIds.put(R.id.userName, 2);
    sViewsWithIds.put(R.id.message, 3);
    sViewsWithIds.put(R.id.cancelButton, 4);
  }

  public long mDirtyFlags = -1L;

  public ViewMessageReplyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ViewMessageReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view that changes type makes these casts throw ClassCastException; an id absent from the
    // layout leaves its slot, and so its field, null.
    super(bindingComponent, root, ((AppCompatImageButton) bindings[4]),((EmojiTextView) bindings[3]),((MaterialTextView) bindings[2]));
    // Views without a field are only type-checked.
    LinearLayout textContainer = (LinearLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The keyed tag lets DataBindingUtil.getBinding find this binding from the root.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flag is all a rebind does here.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      // Reached only when the flag is 0, that is, after executeBindings has run and before another
      // invalidateAll.
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    // mDirtyFlags is read and written only under this lock; requestRebind() is called after the lock is
    // released.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
