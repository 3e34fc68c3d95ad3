/*
 * Passes the binding component and root view up to ViewDataBinding and keeps no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no views. The 0 passed up means no observable fields are tracked.
 */
public abstract class FragmentMyProfileBinding extends ViewDataBinding {
  public FragmentMyProfileBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
