/*
 * Base binding for the map reply bar that stores a cancel button, map image, message text and user
 * name as final public fields. They are stored in the order the subclass passes them, after
 * ViewDataBinding is initialized. The map preview is a SimpleDraweeView, the same type the image
 * reply bar uses for its picture.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The map field is filled from the view with id map2 in ViewMapReplyBindingImpl.
 */
public abstract class ViewMapReplyBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	public ViewMapReplyBinding(Object _bindingComponent, View _root, AppCompatImageButton cancelButton, SimpleDraweeView map, EmojiTextView message, MaterialTextView userName) {
		// The 0 matches LOCAL_FIELD_COUNT: no observable fields are tracked.
		super(_bindingComponent, _root, 0);
		this.cancelButton = cancelButton;
		this.map = map;
		this.message = message;
		this.userName = userName;
	}

	public final AppCompatImageButton cancelButton;

	public final SimpleDraweeView map;

	public final EmojiTextView message;

	public final MaterialTextView userName;
}
