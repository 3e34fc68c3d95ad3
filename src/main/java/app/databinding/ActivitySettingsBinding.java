/*
 * Base binding for a settings screen that holds its toolbar, progress bar, profile picture and
 * edit button, and the name, description and country values. It also holds a wallpaper list,
 * several row layouts, separators and a banner container. The constructor takes 21 views by
 * position and stores each in a public final field; nothing is observed. A subclass has to map its
 * layout's slots onto this exact parameter order.
 */
package app.databinding;

import android.view.View;

/**
 * Profile edit views, passed by position. Of 21 view parameters, six are plain View separators and
 * five are LinearLayouts, so the compiler cannot catch a swap within either group.
 */
public abstract class ActivitySettingsBinding extends androidx.databinding.ViewDataBinding {


  public final android.widget.FrameLayout banner;
  public final androidx.recyclerview.widget.RecyclerView chatWallpaperRecycler;
  public final com.google.android.material.textview.MaterialTextView countryValue;
  public final com.google.android.material.textview.MaterialTextView descriptionValue;
  public final com.google.android.material.button.MaterialButton editImageProfile;
  public final com.google.android.material.textview.MaterialTextView nameValue;
  public final android.widget.LinearLayout privacyLayout;
  public final com.google.android.material.textview.MaterialTextView profileLabel;
  public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final com.facebook.drawee.view.SimpleDraweeView userImage;

  /**
   * Parameters follow this list, not the field order: the six separators sit between
   * progressIndicator and termsAndConditionsLayout, and userNameLayout comes last, after
   * userImage. A subclass must pass its array slots in exactly this sequence.
   */
  public ActivitySettingsBinding(
      Object bindingComponent,
      View root_,
      android.widget.FrameLayout banner,
      androidx.recyclerview.widget.RecyclerView chatWallpaperRecycler,
      com.google.android.material.textview.MaterialTextView countryValue,
      com.google.android.material.textview.MaterialTextView descriptionValue,
      com.google.android.material.button.MaterialButton editImageProfile,
      com.google.android.material.textview.MaterialTextView nameValue,
      android.widget.LinearLayout privacyLayout,
      com.google.android.material.textview.MaterialTextView profileLabel,
      com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator,
      android.view.View separatorTop,
      android.view.View separatorBottom,
      android.view.View separatorChat,
      android.view.View separatorCountry,
      android.view.View separatorProfile1,
      android.view.View separatorProfile2,
      android.widget.LinearLayout termsAndConditionsLayout,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      android.widget.LinearLayout trendingLayout,
      android.widget.LinearLayout userDescriptionLayout,
      com.facebook.drawee.view.SimpleDraweeView userImage,
      android.widget.LinearLayout userNameLayout) {
    // Literal 0: no local fields are observed.
    super(bindingComponent, root_, 0);
    // Each final field is assigned exactly once here. An added view needs a new parameter, field
    // and assignment, plus a matching argument in the subclass.
    this.banner = banner;
    this.chatWallpaperRecycler = chatWallpaperRecycler;
    this.countryValue = countryValue;
    this.descriptionValue = descriptionValue;
    this.editImageProfile = editImageProfile;
    this.nameValue = nameValue;
    this.privacyLayout = privacyLayout;
    this.profileLabel = profileLabel;
    this.progressIndicator = progressIndicator;
    // The separators are plain View, so any two of them, or any other View slot, could be passed
    // in each other's place without a compile or cast error.
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.separatorChat = separatorChat;
    this.separatorCountry = separatorCountry;
    this.separatorProfile1 = separatorProfile1;
    this.separatorProfile2 = separatorProfile2;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
    this.toolbar = toolbar;
    this.trendingLayout = trendingLayout;
    this.userDescriptionLayout = userDescriptionLayout;
    this.userImage = userImage;
    this.userNameLayout = userNameLayout;
  }
  /**
   * Declared after the constructor. This is legal since each final is assigned exactly once there.
   */
  public final android.view.View separatorTop;
  public final android.view.View separatorBottom;
  public final android.view.View separatorChat;
  public final android.view.View separatorCountry;
  public final android.view.View separatorProfile1;
  public final android.view.View separatorProfile2;
  /**
   * Like the separators, these four LinearLayout fields and privacyLayout share one type, so only
   * the argument position tells them apart.
   */
  public final android.widget.LinearLayout termsAndConditionsLayout;
  public final android.widget.LinearLayout trendingLayout;
  public final android.widget.LinearLayout userDescriptionLayout;
  public final android.widget.LinearLayout userNameLayout;
}
