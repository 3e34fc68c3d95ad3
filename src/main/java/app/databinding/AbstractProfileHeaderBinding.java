package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no views. The 0 passed up means no observable fields are tracked.
 */
public abstract class AbstractProfileHeaderBinding extends ViewDataBinding {
  public AbstractProfileHeaderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
