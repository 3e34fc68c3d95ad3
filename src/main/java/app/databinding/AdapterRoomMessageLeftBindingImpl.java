/*
 * Builds the binding for another user's text message row. mapBindings collects the root and eight
 * views with ids into a nine-slot array. Six slots feed the base fields and two more are only
 * type-checked; then the root is tagged with this binding and marked dirty. Afterward mDirtyFlags
 * is the only state, guarded by the instance lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomMessageLeftBindingImpl extends AdapterRoomMessageLeftBinding {
  /**
   * Slot numbers for the ids. The content id fills messageText, and userName fills userNameText.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits set until invalidateAll in the constructor resets it to bit 0.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_icon_user, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.app_text_date, 3);
    sViewsWithIds.put(R.id.moreButton, 4);
    // contentLayout and endContentSpace, in slots 5 and 8, get no field. They are listed so their
    // types can be checked in the constructor.
    sViewsWithIds.put(R.id.contentLayout, 5);
    sViewsWithIds.put(R.id.userName, 6);
    sViewsWithIds.put(R.id.content, 7);
    sViewsWithIds.put(R.id.endContentSpace, 8);
  }

  public AdapterRoomMessageLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 slots: the root at 0 plus indexes 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // bindings holds the views by the indexes put into sViewsWithIds; index 0 is the root layout
  private AdapterRoomMessageLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow parameter order, not slot order. messageText is slot 7 and userNameText is
    // slot 6.
    super(bindingComponent, root
    , (SimpleDraweeView) bindings[1]
    , (MaterialTextView) bindings[3]
    , (EmojiTextView) bindings[7]
    , (MaterialButton) bindings[4]
    , (MaterialTextView) bindings[6]
    , (View) bindings[2]
    );
    // views with ids but no binding fields; only their types are checked
    LinearLayout contentLayout = (LinearLayout) bindings[5];
    // A missing view leaves its slot null, and casting null never throws, so only a wrong view
    // type fails here.
    Space endContentSpace = (Space) bindings[8];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * No expressions are bound, so this only clears the flags.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Reset to 0, so hasPendingBindings is false until the next invalidateAll.
      mDirtyFlags = 0L;
    }
  }

  /**
   * The flag is set before the rebind is requested, so a pending check right after sees it.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Both -1 and 1 count as pending; 0 is the only idle value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
