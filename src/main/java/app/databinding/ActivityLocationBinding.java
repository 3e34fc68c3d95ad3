/*
 * Holds the location screen's address text, confirm button and progress bar, which the
 * implementation finds in the layout and passes in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Exposes three views. The Impl also maps the toolbar and address container but keeps them as
 * locals.
 */
public abstract class ActivityLocationBinding extends ViewDataBinding {
	/**
	 * The parameter order is addresText, checkButton, progressIndicator, and the subclass must
	 * cast its slots to match.
	 */
	public ActivityLocationBinding(Object _bindingComponent, View _root, MaterialTextView addresText, ExtendedFloatingActionButton checkButton, LinearProgressIndicator progressIndicator) {
		// Passes zero observable fields, since the layout has no data variables.
		super(_bindingComponent, _root, 0);
		this.addresText = addresText;
		this.checkButton = checkButton;
		this.progressIndicator = progressIndicator;
	}

	public final MaterialTextView addresText;

	public final ExtendedFloatingActionButton checkButton;

	public final LinearProgressIndicator progressIndicator;
}
