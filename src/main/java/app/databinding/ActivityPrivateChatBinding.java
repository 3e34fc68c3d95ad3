/*
 * Base type for a layout binding that exposes no views; a subclass passes its binding component
 * and root straight through.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no view fields and tracks zero observable fields.
 */
public abstract class ActivityPrivateChatBinding extends ViewDataBinding {
  public ActivityPrivateChatBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
