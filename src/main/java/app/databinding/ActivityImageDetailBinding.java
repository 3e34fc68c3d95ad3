/*
 * Holds the image detail screen's photo view and toolbar, which the implementation finds in the
 * layout and passes in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import me.relex.photodraweeview.PhotoDraweeView;

public abstract class ActivityImageDetailBinding extends ViewDataBinding {
	/**
	 * image and toolbar are given by the subclass in that order, and they are fixed once assigned.
	 */
	public ActivityImageDetailBinding(Object _bindingComponent, View _root, PhotoDraweeView image, MaterialToolbar toolbar) {
		// Passes zero observable fields, like the other bindings, though no LOCAL_FIELD_COUNT is
		// declared here.
		super(_bindingComponent, _root, 0);
		this.image = image;
		this.toolbar = toolbar;
	}

	public final PhotoDraweeView image;

	public final MaterialToolbar toolbar;
}
