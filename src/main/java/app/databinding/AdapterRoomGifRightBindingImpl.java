/*
 * Maps a media message row's views into the fields of AdapterRoomGifRightBinding and keeps one
 * dirty flag. mapBindings fills a ten-entry array from the root using sViewsWithIds, and the
 * private constructor casts the entries into the superclass parameters in its own order. The
 * constructor then sets the flag, clears the root's plain tag, registers the binding on the root
 * and calls invalidateAll. After that, executeBindings clears the flag and hasPendingBindings
 * reads it, all under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for adapter_room_gif_right, one's own GIF message row; the root is slot 0.
 */
public final class AdapterRoomGifRightBindingImpl extends AdapterRoomGifRightBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Has no initializer, so it is 0 until the constructor runs; from then until the first
    * executeBindings it is nonzero.
    */
   public long mDirtyFlags;

   static {
      // app_icon_user is slot 1 and background is slot 2, the reverse of the left-hand table. The
      // constructor casts slot 1 to SimpleDraweeView and slot 2 to View to match.
      sViewsWithIds.put(R.id.app_icon_user, 1);
      sViewsWithIds.put(R.id.background, 2);
      sViewsWithIds.put(R.id.userName, 3);
      sViewsWithIds.put(R.id.image, 4);
      sViewsWithIds.put(R.id.messageValue, 5);
      sViewsWithIds.put(R.id.app_text_date, 6);
      sViewsWithIds.put(R.id.helpText, 7);
      sViewsWithIds.put(R.id.moreButton, 8);
      sViewsWithIds.put(R.id.topBarrier, 9);
   }

   public AdapterRoomGifRightBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
      // 10 slots: the root at 0 plus nine IDs mapped to 1–9.
      this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
   }

   private AdapterRoomGifRightBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // The root in slot 0 is also passed to the base class. Slot 9 (topBarrier) is not passed.
      // The casts must match the layout's view types.
      super(component, view, (SimpleDraweeView)bindings[1], (MaterialTextView)bindings[6], (View)bindings[2], (MaterialTextView)bindings[7], (GPHMediaView)bindings[4], (ConstraintLayout)bindings[0], (MaterialTextView)bindings[5], (MaterialButton)bindings[8], (MaterialTextView)bindings[3]);
      // invalidateAll() below overwrites this with 1; any nonzero value counts as pending.
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      // Stores the binding on the root under R.id.dataBinding, so it can be fetched from that view
      // later.
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Clears the dirty flags.
   @Override
   public final void executeBindings() {
      synchronized(this) {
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
         // Returned inside the synchronized block, so the read and the answer come from one locked
         // section.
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
      // Called outside the lock, after the flag is already 1, so the requested pass sees a pending
      // binding.
      this.requestRebind();
   }
}
