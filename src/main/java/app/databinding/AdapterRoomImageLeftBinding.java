/*
 * Declares the typed view fields of an image message row: an avatar, a date, a background, help
 * text, an image, a message, a more button and a name. Unlike the media-view variants, the image
 * field here is a SimpleDraweeView. The constructor hands the component and root to
 * ViewDataBinding and then assigns each field once from its parameters, in declaration order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Subclasses fill these fields from a mapped view array; each field is set once in the
 * constructor.
 */
public abstract class AdapterRoomImageLeftBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	public AdapterRoomImageLeftBinding(Object _bindingComponent, View _root, SimpleDraweeView appIconUser, MaterialTextView appTextDate, View background, MaterialTextView helpText, SimpleDraweeView image, MaterialTextView messageValue, MaterialButton moreButton, MaterialTextView userName) {
		// The 0 matches LOCAL_FIELD_COUNT: this binding tracks no observable fields.
		super(_bindingComponent, _root, 0);
		this.appIconUser = appIconUser;
		this.appTextDate = appTextDate;
		// Typed as plain View, so the subclass's cast of that slot accepts any view class.
		this.background = background;
		this.helpText = helpText;
		this.image = image;
		this.messageValue = messageValue;
		this.moreButton = moreButton;
		this.userName = userName;
	}

	public final SimpleDraweeView appIconUser;

	public final MaterialTextView appTextDate;

	public final View background;

	public final MaterialTextView helpText;

	/**
	 * Takes the view whose id is image; a SimpleDraweeView cast in the subclass fails if the
	 * layout uses another class there.
	 */
	public final SimpleDraweeView image;

	public final MaterialTextView messageValue;

	public final MaterialButton moreButton;

	public final MaterialTextView userName;
}
