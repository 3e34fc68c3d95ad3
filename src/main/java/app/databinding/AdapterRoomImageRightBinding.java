/*
 * Declares the typed view fields of an image message row, in the same order as
 * AdapterRoomImageLeftBinding, and adds a static inflate helper. inflate passes the layout id to
 * ViewDataBinding.inflateInternal and returns the binding that comes back. The constructor
 * forwards the component and root and assigns each field once. No field holds the root.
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
 * Same fields and parameter order as AdapterRoomImageLeftBinding. AdapterRoomImageRightBindingImpl decides which
 * array slot feeds each parameter.
 */
public abstract class AdapterRoomImageRightBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	public AdapterRoomImageRightBinding(Object _bindingComponent, View _root, SimpleDraweeView appIconUser, MaterialTextView appTextDate, View background, MaterialTextView helpText, SimpleDraweeView image, MaterialTextView messageValue, MaterialButton moreButton, MaterialTextView userName) {
		// The 0 matches LOCAL_FIELD_COUNT: no observable fields are tracked.
		super(_bindingComponent, _root, 0);
		this.appIconUser = appIconUser;
		this.appTextDate = appTextDate;
		this.background = background;
		this.helpText = helpText;
		this.image = image;
		this.messageValue = messageValue;
		this.moreButton = moreButton;
		this.userName = userName;
	}

	public final SimpleDraweeView appIconUser;

	public final MaterialTextView appTextDate;

	/**
	 * Typed as plain View; the subclass fills it from the view whose id is background.
	 */
	public final View background;

	public final MaterialTextView helpText;

	public final SimpleDraweeView image;

	public final MaterialTextView messageValue;

	public final MaterialButton moreButton;

	/**
	 * Filled from the view with id userName.
	 */
	public final MaterialTextView userName;

	/** Inflates adapter_room_image_right and binds it. */
	public static AdapterRoomImageRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// No DataBindingComponent is passed. When attachToParent is true, the inflated row is
		// added to parent, following LayoutInflater's rules.
		return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_image_right, parent, attachToParent, null);
	}
}
