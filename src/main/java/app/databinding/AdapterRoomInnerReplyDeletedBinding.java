/*
 * Declares the two view fields of a row that shows a removed reply: the root ConstraintLayout and
 * a name text view. The constructor passes the component and root upward and stores both views as
 * given.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds this layout's two views; both fields are final and set only in the constructor.
 */
public abstract class AdapterRoomInnerReplyDeletedBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * The subclass passes its root, slot 0, here.
   */
  public final ConstraintLayout constraintLayout;

  public final MaterialTextView userName;

  static {
    // Zero, so no observable fields are watched.
    LOCAL_FIELD_COUNT = 0;
  }

  public AdapterRoomInnerReplyDeletedBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintLayout, MaterialTextView userName) {
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.constraintLayout = constraintLayout;
    this.userName = userName;
  }
}
