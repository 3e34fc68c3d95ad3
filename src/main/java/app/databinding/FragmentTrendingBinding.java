/*
 * Base binding for the trending screen that stores a circular progress indicator and the trending
 * list as final public fields, after passing the component and root up to ViewDataBinding. Both
 * fields keep whatever the subclass passes, null included.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Progress indicator and trending list, set once by the subclass constructor. 0 means no
 * observable fields.
 */
public abstract class FragmentTrendingBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final CircularProgressIndicator progress;

  public final RecyclerView recyclerTrending;

  public FragmentTrendingBinding(Object _bindingComponent, View _root,
      CircularProgressIndicator progress, RecyclerView recyclerTrending) {
    super(_bindingComponent, _root, 0);
    this.progress = progress;
    this.recyclerTrending = recyclerTrending;
  }
}
