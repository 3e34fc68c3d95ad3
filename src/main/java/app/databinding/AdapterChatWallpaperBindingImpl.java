/*
 * Fills AdapterChatWallpaperBinding for a wallpaper item rooted in a ConstraintLayout. Two ids get
 * slots 1 and 2, and the public constructor gathers a three-slot array through mapBindings. The
 * private constructor passes slot 0 as rootLayout, slot 2 as wallpaperContainer and slot 1 as
 * wallpaperImage. It then clears the root's plain tag through the rootLayout field, tags the root
 * with this binding and invalidates; the dirty flag is the only mutable state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;

public final class AdapterChatWallpaperBindingImpl extends AdapterChatWallpaperBinding {
  /**
   * Slot numbers for the ids. The selectedDrawable id fills the wallpaperContainer field.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wallpaperImage, 1);
    sViewsWithIds.put(R.id.selectedDrawable, 2);
  }

  public AdapterChatWallpaperBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root at 0 plus indexes 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // bindings holds the views by the indexes put into sViewsWithIds; index 0 is the root layout
  private AdapterChatWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root itself, so rootLayout and root are the same view.
    super(bindingComponent, root
    , (ConstraintLayout) bindings[0]
    , (FrameLayout) bindings[2]
    , (SimpleDraweeView) bindings[1]
    );
    // Runs after super(), so the rootLayout field is already set; it is the same object as root,
    // so this clears root's plain tag.
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * No bound expressions, so this only clears the flags.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    // Called after the synchronized block ends, so the lock is not held while the rebind is
    // scheduled.
    requestRebind();
  }

  /**
   * True from construction until the first executeBindings.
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
