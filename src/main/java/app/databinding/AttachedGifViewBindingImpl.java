/*
 * Binds the attached-GIF preview. mapBindings fills a five-slot array; slots 3 and 4 go to the
 * base gif and cancelButton fields, and slots 1 and 2 are cast only to check their types. The
 * constructor tags the root with this binding and calls invalidateAll. The dirty flag, locked on
 * this instance, then stays 1 until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.ui.views.GPHMediaView;

public final class AttachedGifViewBindingImpl extends AttachedGifViewBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // constraintLayout2 is a nested view at slot 1, not the root; the root is slot 0 and needs no
    // entry here.
    sViewsWithIds.put(R.id.constraintLayout2, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.gif, 3);
    sViewsWithIds.put(R.id.cancelButton, 4);
  }

  /**
   * The initializer runs only after super() returns; invalidateAll() in the constructor then overwrites it
   * with 1.
   */
  public long mDirtyFlags = -1L;

  public AttachedGifViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AttachedGifViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go cancelButton then gif, the reverse of their slots 4 and 3.
    super(bindingComponent, root, ((AppCompatImageButton) bindings[4]),((GPHMediaView) bindings[3]));
    // Views without a field are only type-checked.
    ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[1];
    // If the message view is not an EmojiTextView, this cast throws ClassCastException and
    // construction fails.
    EmojiTextView message = (EmojiTextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets it be found again from the view.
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
      // Reached only when the flag is 0.
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Runs after the lock is released.
    requestRebind();
  }
}
