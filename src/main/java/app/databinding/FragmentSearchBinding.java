/*
 * Base binding for the search screen that stores the text input field and its surrounding layout
 * as final public fields. It first passes the component and root to ViewDataBinding with no
 * tracked fields, and the subclass decides which mapped views fill the fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Search field and its layout, set once by the subclass constructor.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * Matches the 0 passed to ViewDataBinding below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  public final TextInputEditText searchInputEditText;

  public final TextInputLayout searchInputLayout;

  public FragmentSearchBinding(Object _bindingComponent, View _root,
      TextInputEditText searchInputEditText, TextInputLayout searchInputLayout) {
    super(_bindingComponent, _root, 0);
    this.searchInputEditText = searchInputEditText;
    this.searchInputLayout = searchInputLayout;
  }
}
