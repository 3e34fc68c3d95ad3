/*
 * Maps six slots from the inflated root by sViewsWithIds and passes slots 5, 4, 3 and 2 to the
 * base fields in parameter order. The constructor then sets mDirtyFlags, clears the root's plain
 * tag, stores the binding on the root and invalidates. mDirtyFlags is the only shared state:
 * invalidateAll and executeBindings change it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for view_gif_reply, the bar over the input that quotes a GIF; the root is slot 0.
 */
public final class ViewGifReplyBindingImpl extends ViewGifReplyBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Has no initializer, so it reads 0 until the private constructor assigns it after the super
    * call.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.constraintLayout2, 1);
      sViewsWithIds.put(R.id.userName, 2);
      sViewsWithIds.put(R.id.message, 3);
      // The gif id must inflate to a GPHMediaView and message to an EmojiTextView, to match the
      // constructor casts.
      sViewsWithIds.put(R.id.gif, 4);
      sViewsWithIds.put(R.id.cancelButton, 5);
   }

   public ViewGifReplyBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
      // 6 slots: the root at 0 plus five IDs mapped to 1–5.
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
   }

   private ViewGifReplyBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // Slot 1 (constraintLayout2) is not passed to the base class; the casts must match the
      // layout's view types.
      super(component, view, (AppCompatImageButton)bindings[5], (GPHMediaView)bindings[4], (EmojiTextView)bindings[3], (MaterialTextView)bindings[2]);
      // invalidateAll() below overwrites this with 1; any nonzero value counts as pending.
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Clears the dirty flags.
   @Override
   public final void executeBindings() {
      synchronized(this) {
         // A rebind has nothing to apply, so clearing the flag is the whole of it.
         this.mDirtyFlags = 0L;
      }
   }

   // Reports whether a rebind is pending.
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks everything dirty and schedules a rebind.
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Only bit 0 is used, so hasPendingBindings() is true until executeBindings() runs.
         this.mDirtyFlags = 1L;
      }
      // Called after the lock is released.
      this.requestRebind();
   }
}
