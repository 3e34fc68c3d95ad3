/*
 * Builds the right-hand reply item binding. The two-argument constructor runs mapBindings over the
 * inflated tree into an 11-slot array. The private constructor casts slots into the base fields,
 * sets the dirty flag, tags the root and calls invalidateAll. The only state is mDirtyFlags,
 * guarded by this instance's lock: invalidateAll sets it to 1 and schedules a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero. No data is
 * bound to views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the reply item layout; view slots come from the ID table below, with the root always
 * at slot 0.
 */
public final class AdapterRoomReplyRightBindingImpl extends AdapterRoomReplyRightBinding {
   /**
    * Maps each layout view ID to its slot in the bindings array.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Zero until the constructor sets -1 and then 1; this class reads and writes it only inside
    * synchronized blocks.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.view, 1);
      sViewsWithIds.put(R.id.app_icon_user, 2);
      sViewsWithIds.put(R.id.userName, 3);
      sViewsWithIds.put(R.id.linearLayout, 4);
      sViewsWithIds.put(R.id.replyContainer, 5);
      sViewsWithIds.put(R.id.content, 6);
      // linearLayout, rightBarrier and endContentSpace get slots but no field and no cast, so
      // their view types are never checked here.
      sViewsWithIds.put(R.id.rightBarrier, 7);
      sViewsWithIds.put(R.id.endContentSpace, 8);
      sViewsWithIds.put(R.id.moreButton, 9);
      sViewsWithIds.put(R.id.app_text_date, 10);
   }

   public AdapterRoomReplyRightBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
      // 11 slots: the root at 0 plus the ten IDs mapped to 1–10. Raise this when an ID is added.
      this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds));
   }

   private AdapterRoomReplyRightBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // Each cast must match that view's type in the layout, and each index must match the table
      // above.
      super(component, view, (SimpleDraweeView)bindings[2], (MaterialTextView)bindings[10], (EmojiTextView)bindings[6], (MaterialButton)bindings[9], (FrameLayout)bindings[5], (MaterialTextView)bindings[3], (View)bindings[1]);
      // invalidateAll() below overwrites this with 1; any nonzero value counts as pending.
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      // Stores this binding under the dataBinding id on the root, apart from the plain tag cleared
      // just above.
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
      this.requestRebind();
   }
}
