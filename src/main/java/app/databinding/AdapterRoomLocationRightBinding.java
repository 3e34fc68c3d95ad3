/*
 * Declares the nine views of one's own location row as public final fields and offers inflate to
 * build the row from adapter_room_location_right. inflate hands the layout to
 * ViewDataBinding.inflateInternal with no binding component and returns the result as this type.
 * The constructor passes a local field count of 0, so nothing observable is watched, and then
 * fills the fields in parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixvonia.jalrerio.R;

/**
 * Views of one's own location message row, set once by the subclass constructor. Several parameters share a
 * type, so a misordered call still compiles.
 */
public abstract class AdapterRoomLocationRightBinding extends ViewDataBinding {
  /**
   * Must match the 0 passed to ViewDataBinding below. No observable fields are tracked.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  public final MaterialTextView address;

  public final SimpleDraweeView appIconUser;

  public final MaterialTextView appTextDate;

  public final View background;

  public final MaterialTextView helpText;

  public final SimpleDraweeView map;

  public final MaterialTextView messageValue;

  public final MaterialButton moreButton;

  public final MaterialTextView userName;

  public AdapterRoomLocationRightBinding(Object _bindingComponent, View _root,
      MaterialTextView address, SimpleDraweeView appIconUser, MaterialTextView appTextDate,
      View background, MaterialTextView helpText, SimpleDraweeView map,
      MaterialTextView messageValue, MaterialButton moreButton, MaterialTextView userName) {
    super(_bindingComponent, _root, 0);
    this.address = address;
    this.appIconUser = appIconUser;
    this.appTextDate = appTextDate;
    this.background = background;
    this.helpText = helpText;
    this.map = map;
    this.messageValue = messageValue;
    this.moreButton = moreButton;
    this.userName = userName;
  }

  /** Inflates adapter_room_location_right and binds it. */
  public static AdapterRoomLocationRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters and the row is not added
    // to it. The result is cast to this type, so a layout mapped to another binding class would
    // throw ClassCastException here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_location_right, parent, attachToParent, null);
  }
}
