/*
 * Declares the attached-GIF preview's cancel button and media view as public finals for callers. A
 * subclass that maps the layout fills them and passes zero observed fields up.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.giphy.sdk.ui.views.GPHMediaView;

/**
 * Holds the cancel button and media view; both are final and set once in the constructor.
 */
public abstract class AttachedGifViewBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatImageButton cancelButton;

  public final GPHMediaView gif;

  static {
    // There are no observable fields to track.
    LOCAL_FIELD_COUNT = 0;
  }

  public AttachedGifViewBinding(Object _bindingComponent, View _root,
      AppCompatImageButton cancelButton, GPHMediaView gif) {
    // The static block has run before any constructor, so this always passes 0.
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.cancelButton = cancelButton;
    this.gif = gif;
  }
}
