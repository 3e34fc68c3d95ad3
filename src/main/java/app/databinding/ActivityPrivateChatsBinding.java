/*
 * Base binding for a list screen that exposes a banner container, a recycler list and a toolbar as
 * public final fields for callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the banner, list and toolbar views; all are final and set once in the constructor.
 */
public abstract class ActivityPrivateChatsBinding extends ViewDataBinding {
  public final FrameLayout banner;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  /**
   * A subclass must pass views in the order banner, list, toolbar; each has a distinct type, so
   * the compiler rejects a misplaced argument.
   */
  public ActivityPrivateChatsBinding(Object _bindingComponent, View _root,
      FrameLayout banner, RecyclerView recyclerView, MaterialToolbar toolbar) {
    // A literal zero observable fields.
    super(_bindingComponent, _root, 0);
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
