/*
 * Declares the attached-image preview's image view and cancel button as public finals. They are
 * set once from the views a mapping subclass passes in, with zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the attached image view and cancel button; both are final and set once in the constructor.
 */
public abstract class AttachedImageViewBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final SimpleDraweeView attachedImage;

  public final AppCompatImageButton cancelButton;

  static {
    // There are no observable fields to track.
    LOCAL_FIELD_COUNT = 0;
  }

  public AttachedImageViewBinding(Object _bindingComponent, View _root,
      SimpleDraweeView attachedImage, AppCompatImageButton cancelButton) {
    // The two view types differ, so a call with attachedImage and cancelButton swapped does not
    // compile.
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.attachedImage = attachedImage;
    this.cancelButton = cancelButton;
  }
}
