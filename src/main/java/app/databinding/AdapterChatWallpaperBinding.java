/*
 * Base binding for one chat wallpaper item, holding the root layout, a container frame and the
 * wallpaper image as public final fields set once by a subclass constructor; nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * In AdapterChatWallpaperBindingImpl, rootLayout comes from slot 0, so it is the same view as the binding's root.
 */
public abstract class AdapterChatWallpaperBinding extends ViewDataBinding {
  /**
   * Kept equal to the 0 passed to ViewDataBinding below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ConstraintLayout rootLayout;

  public final FrameLayout wallpaperContainer;

  public final SimpleDraweeView wallpaperImage;

  /**
   * Parameter order is root, container, image; the three types differ, so a misplaced argument
   * fails to compile.
   */
  public AdapterChatWallpaperBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, FrameLayout wallpaperContainer, SimpleDraweeView wallpaperImage) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.wallpaperContainer = wallpaperContainer;
    this.wallpaperImage = wallpaperImage;
  }
}
