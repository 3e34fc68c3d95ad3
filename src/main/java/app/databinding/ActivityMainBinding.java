/*
 * Holds the main screen's ad container, tabs, toolbar and page pager, which the implementation
 * finds in the layout and passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the screen's four views; all are final and assigned once in the constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  public final FrameLayout adContainer;

  public final TabLayout tablayout;

  public final MaterialToolbar toolbar;

  public final ViewPager2 viewPager;

  /**
   * The subclass must pass the views in this parameter order, which differs from their slot order.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root,
      FrameLayout adContainer, TabLayout tablayout, MaterialToolbar toolbar,
      ViewPager2 viewPager) {
    // A literal 0 observable fields, the same value the other bases pass through
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    // Each view is stored exactly as given, and the constructor does not check it against null.
    this.adContainer = adContainer;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
