/*
 * Fills AdapterChatInfoBinding for a chat row with a ConstraintLayout root. sViewsWithIds gives
 * seven ids slots 1 to 7, and the public constructor gathers the views into an eight-slot array
 * through mapBindings. The private constructor casts them into the base fields, clears the root's
 * plain tag, attaches this binding and marks it dirty. With no bound expressions, the dirty flag
 * only records whether executeBindings has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterChatInfoBindingImpl extends AdapterChatInfoBinding {
  /**
   * Slot numbers for the ids. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so the binding reads as pending even before the constructor's invalidateAll
   * replaces it with 1.
   */
  public long mDirtyFlags = -1;

  static {
    // Filled at class load before any instance exists; the slot numbers here and the indexes read
    // in the private constructor must stay in step.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userImage, 1);
    sViewsWithIds.put(R.id.userName, 2);
    sViewsWithIds.put(R.id.messageContent, 3);
    sViewsWithIds.put(R.id.date, 4);
    sViewsWithIds.put(R.id.attachedContainer, 5);
    sViewsWithIds.put(R.id.commentImage, 6);
    sViewsWithIds.put(R.id.gifComment, 7);
  }

  public AdapterChatInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root at 0 plus indexes 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // bindings holds the views by the indexes put into sViewsWithIds; index 0 is the root layout
  private AdapterChatInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow parameter order. userImage is slot 1 and userName slot 2, and swapping
    // same-typed slots still compiles.
    super(bindingComponent, root
    , (FrameLayout) bindings[5]
    , (SimpleDraweeView) bindings[6]
    , (MaterialTextView) bindings[4]
    , (GPHMediaView) bindings[7]
    , (EmojiTextView) bindings[3]
    , (SimpleDraweeView) bindings[1]
    , (MaterialTextView) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    // The last step, after the casts and tagging succeed, so a failed cast throws before a rebind
    // is requested.
    invalidateAll();
  }

  /**
   * No bound expressions, so running the bindings only clears the flags.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  /**
   * Marks bit 0 dirty, then schedules a rebind outside the lock.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings first runs.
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
