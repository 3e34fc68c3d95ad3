/*
 * Builds the profile binding. mapBindings fills a six-slot array from the root by the ids in
 * sViewsWithIds, and the private constructor type-checks the five mapped views without storing
 * them, tags the root and invalidates. The only state is mDirtyFlags, which invalidateAll and
 * executeBindings write and hasPendingBindings reads, all under the same instance lock. Since no
 * expressions are bound, a rebind just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentMyProfileBindingImpl extends FragmentMyProfileBinding {
  /**
   * Slot numbers for the ids. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts all ones until invalidateAll in the constructor narrows it to bit 0.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_name_user, 1);
    sViewsWithIds.put(R.id.app_description_user, 2);
    sViewsWithIds.put(R.id.app_photo_user, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.progress, 5);
  }

  public FragmentMyProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root at 0 plus indexes 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // bindings holds the views by the indexes put into sViewsWithIds; index 0 is the root layout
  private FragmentMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Nothing is passed up. An id missing from the layout leaves null in its slot, and null passes
    // any cast.
    super(bindingComponent, root);
    // views with ids but no binding fields; only their types are checked
    EmojiTextView appDescriptionUser = (EmojiTextView) bindings[2];
    // A TextView is enough for app_name_user, while app_description_user must be an EmojiTextView;
    // a subtype in the layout still passes, and an unrelated type throws ClassCastException.
    TextView appNameUser = (TextView) bindings[1];
    SimpleDraweeView appPhotoUser = (SimpleDraweeView) bindings[3];
    // In this layout the progress id must be a LinearProgressIndicator, whereas other bindings
    // cast their progress views to CircularProgressIndicator; each cast checks only its own
    // layout.
    LinearProgressIndicator progress = (LinearProgressIndicator) bindings[5];
    MaterialToolbar toolbar = (MaterialToolbar) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Keyed tag, so DataBindingUtil.getBinding(root) finds this instance.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Runs when the scheduled rebind fires; with nothing to bind, it only makes
      // hasPendingBindings return false.
      mDirtyFlags = 0L;
    }
  }

  /**
   * The flag is set under the lock before the rebind is requested, so hasPendingBindings reports
   * true until executeBindings runs.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    // Called outside the synchronized block, so the binding's monitor is not held while the rebind
    // is scheduled.
    requestRebind();
  }

  /**
   * Reads under the same lock that executeBindings and invalidateAll write under.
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
