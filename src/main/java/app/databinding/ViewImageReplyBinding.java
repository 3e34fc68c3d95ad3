/*
 * Keeps the cancel button, message, picture and user name of the image reply bar as final public
 * fields, assigned from constructor arguments after ViewDataBinding is initialized. The field
 * declarations follow the constructor, which Java allows; each final field must still be set
 * exactly once there.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are assigned once in the constructor. Which view lands in each comes from the array slots
 * ViewImageReplyBindingImpl passes.
 */
public abstract class ViewImageReplyBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	public ViewImageReplyBinding(Object _bindingComponent, View _root, AppCompatImageButton cancelButton, EmojiTextView message, SimpleDraweeView picture, MaterialTextView userName) {
		// The 0 matches LOCAL_FIELD_COUNT.
		super(_bindingComponent, _root, 0);
		this.cancelButton = cancelButton;
		this.message = message;
		this.picture = picture;
		this.userName = userName;
	}

	public final AppCompatImageButton cancelButton;

	public final EmojiTextView message;

	/**
	 * A SimpleDraweeView, so slot 4 must hold that type.
	 */
	public final SimpleDraweeView picture;

	public final MaterialTextView userName;
}
