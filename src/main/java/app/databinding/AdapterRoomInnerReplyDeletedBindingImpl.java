/*
 * Maps a two-view reply row into AdapterRoomInnerReplyDeletedBinding and keeps one dirty flag.
 * mapBindings places the root at slot 0 and the userName and message views at slots 1 and 2. The
 * private constructor passes the root and name view upward, checks the message view's type, clears
 * the root's plain tag and registers itself on the root. invalidateAll sets the flag and requests
 * a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomInnerReplyDeletedBindingImpl extends AdapterRoomInnerReplyDeletedBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is kept for the root, so ids start at 1; mapBindings gets size 3 for top index 2.
    sViewsWithIds.put(R.id.userName, 1);
    // The message view has a slot but no field in the superclass; the constructor only casts it.
    sViewsWithIds.put(R.id.message, 2);
  }

  /**
   * Set to -1 by the initializer after super returns; the constructor's invalidateAll then sets 1.
   */
  public long mDirtyFlags = -1L;

  public AdapterRoomInnerReplyDeletedBindingImpl(DataBindingComponent bindingComponent, View root) {
    // super() must run first, so the view array is built inside the this(...) argument.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AdapterRoomInnerReplyDeletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is cast to ConstraintLayout, so the layout's root element must be one or construction
    // throws ClassCastException.
    super(bindingComponent, root, ((ConstraintLayout) bindings[0]),((MaterialTextView) bindings[1]));
    // Views without a field are only type-checked.
    EmojiTextView message = (EmojiTextView) bindings[2];
    // The root doubles as the constraintLayout field; only its plain tag is cleared.
    this.constraintLayout.setTag(null);
    // Registers the binding on the root under R.id.dataBinding for later lookup from that view.
    root.setTag(R.id.dataBinding, this);
    // Leaves the flag at 1 and schedules a rebind, which ends in executeBindings clearing it.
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
