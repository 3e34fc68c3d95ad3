/*
 * Maps a reply row with an animated media view into AdapterRoomInnerReplyGifBinding. mapBindings
 * fills a four-entry array: the root at slot 0, then image, userName and message at slots 1 to 3.
 * The private constructor casts these into the superclass fields, clears the root's plain tag,
 * registers itself on the root and calls invalidateAll. After that, executeBindings and
 * hasPendingBindings work on the same single dirty flag under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomInnerReplyGifBindingImpl extends AdapterRoomInnerReplyGifBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only three ids are mapped; the root, slot 0, needs no entry and becomes constraintLayout.
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.userName, 2);
    sViewsWithIds.put(R.id.message, 3);
  }

  /**
   * The initializer runs after super returns and before the constructor body, so invalidateAll in
   * the constructor turns this -1 into 1.
   */
  public long mDirtyFlags = -1L;

  public AdapterRoomInnerReplyGifBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three ids, so the highest slot is 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AdapterRoomInnerReplyGifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass signature, not slot order: image, message, root, userName.
    super(bindingComponent, root, ((GPHMediaView) bindings[1]),((EmojiTextView) bindings[3]),((ConstraintLayout) bindings[0]),((MaterialTextView) bindings[2]));
    // Reads the field the super call just set from slot 0, so this is the root view.
    this.constraintLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Leaves the flag at 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clears every dirty bit, so hasPendingBindings() reports false until the flags are set again.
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
        // Only bit 0 is used.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
