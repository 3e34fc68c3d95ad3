/*
 * Base binding for a profile screen that holds seven header views: description, name, photo, a
 * send-message button, a banner container, a progress bar and a toolbar. A subclass maps its
 * layout and passes each view once to the constructor, which stores it in a public final field. No
 * values are observed or bound, so the fields are the whole contract.
 */
package app.databinding;

import android.view.View;

/**
 * Profile header views, supplied in constructor order by a subclass. The field types differ, so
 * passing a view to the wrong parameter is a compile error or a cast failure in the subclass.
 */
public abstract class ActivityProfileDetailBinding extends androidx.databinding.ViewDataBinding {


  public final androidx.emoji.widget.EmojiTextView appDescriptionView;
  public final com.google.android.material.textview.MaterialTextView appNameView;
  public final com.facebook.drawee.view.SimpleDraweeView appPhotoView;
  public final com.google.android.material.button.MaterialButton appSendMessageButton;
  public final android.widget.FrameLayout bannerLayout;
  public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Subclasses must follow this parameter list rather than any slot order; for example,
   * description comes before name even though name has the lower slot.
   */
  public ActivityProfileDetailBinding(
      Object bindingComponent,
      View root_,
      androidx.emoji.widget.EmojiTextView appDescriptionView,
      com.google.android.material.textview.MaterialTextView appNameView,
      com.facebook.drawee.view.SimpleDraweeView appPhotoView,
      com.google.android.material.button.MaterialButton appSendMessageButton,
      android.widget.FrameLayout bannerLayout,
      com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator,
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    // Literal 0 local fields, matching defaultFlags in the sibling bases; nothing is observed.
    super(bindingComponent, root_, 0);
    this.appDescriptionView = appDescriptionView;
    this.appNameView = appNameView;
    this.appPhotoView = appPhotoView;
    this.appSendMessageButton = appSendMessageButton;
    this.bannerLayout = bannerLayout;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }
}
