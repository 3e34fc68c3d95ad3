/*
 * Declares the suggestion item binding's one public view, which the constructor assigns once from
 * whatever view the subclass maps, with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Exposes only the suggestion text view and tracks no observable fields, matching the 0 passed up.
 */
public abstract class AdapterSuggestionBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	public AdapterSuggestionBinding(Object _bindingComponent, View _root, MaterialTextView suggestion) {
		super(_bindingComponent, _root, 0);
		this.suggestion = suggestion;
	}

	public final MaterialTextView suggestion;
}
