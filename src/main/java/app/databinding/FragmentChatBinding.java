/*
 * Declares public final fields for every comments screen view a caller needs, so code reaches them
 * without id lookups. A generated subclass maps the layout and passes the views into the one
 * constructor, which stores each of them once. The zero flag count means no observable field is
 * tracked.
 */
package app.databinding;

import android.view.View;

/**
 * Abstract holder for the comments screen views. Subclasses pass views by position, and several
 * share a type (background and userImage, sendButton and unblockUserButton), so reordering
 * parameters compiles but wires the wrong views.
 */
public abstract class FragmentChatBinding extends androidx.databinding.ViewDataBinding {


  /**
   * Passed to ViewDataBinding as its local field count; zero means this binding observes no
   * fields.
   */
  public static final int defaultFlags = 0;
  /**
   * Each field keeps whatever view the subclass passed, null included; nothing here checks them.
   */
  public final com.facebook.drawee.view.SimpleDraweeView background;
  public final com.google.android.material.textfield.TextInputEditText commentEditText;
  public final androidx.recyclerview.widget.RecyclerView commentsRecycler;
  /**
   * FragmentChatBindingImpl passes slot 0, the root itself, for rootLayout.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
  public final com.google.android.material.floatingactionbutton.FloatingActionButton scrollToBottomButton;

  /**
   * Takes fourteen views in a fixed order. Arguments reach fields only by position and type, so a
   * caller must follow this declaration exactly; for example, passing the userImage view before
   * the background view would still compile.
   */
  public FragmentChatBinding(
      Object bindingComponent,
      View root_,
      com.facebook.drawee.view.SimpleDraweeView background,
      android.view.View backgroundBottom,
      android.widget.LinearLayout blockedUserView,
      com.google.android.material.textfield.TextInputEditText commentEditText,
      androidx.recyclerview.widget.RecyclerView commentsRecycler,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.google.android.material.progressindicator.LinearProgressIndicator progressBar,
      android.widget.FrameLayout replyContainer,
      com.google.android.material.floatingactionbutton.FloatingActionButton scrollToBottomButton,
      com.google.android.material.button.MaterialButton sendButton,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      com.google.android.material.button.MaterialButton unblockUserButton,
      com.facebook.drawee.view.SimpleDraweeView userImage,
      com.google.android.material.textfield.TextInputLayout userNameLayout) {
    // defaultFlags is 0, so the base class sets up no listener slots.
    super(bindingComponent, root_, defaultFlags);
    this.background = background;
    this.backgroundBottom = backgroundBottom;
    this.blockedUserView = blockedUserView;
    this.commentEditText = commentEditText;
    this.commentsRecycler = commentsRecycler;
    // Stored as given; FragmentChatBindingImpl then clears its plain tag through this field.
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.replyContainer = replyContainer;
    this.scrollToBottomButton = scrollToBottomButton;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
    this.unblockUserButton = unblockUserButton;
    this.userImage = userImage;
    // Every final must be assigned on this path, so adding a field means adding both a parameter
    // and an assignment here.
    this.userNameLayout = userNameLayout;
  }
  /**
   * These fields are declared after the constructor, which is legal: Java only requires each final
   * to be assigned exactly once there.
   */
  public final android.view.View backgroundBottom;
  public final android.widget.LinearLayout blockedUserView;
  public final android.widget.FrameLayout replyContainer;
  public final com.google.android.material.button.MaterialButton sendButton;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final com.google.android.material.button.MaterialButton unblockUserButton;
  public final com.facebook.drawee.view.SimpleDraweeView userImage;
  public final com.google.android.material.textfield.TextInputLayout userNameLayout;
}
