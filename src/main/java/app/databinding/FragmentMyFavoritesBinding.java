/*
 * Holds the three views of the favorites screen as final public fields. They are set once from
 * constructor arguments, after the base ViewDataBinding has been set up with the binding
 * component, the root view and a zero field count.
 */
package app.databinding;

import android.view.View;

/**
 * Favorites screen views. A subclass passes progressBar, favoritesRecycler and loginButton in this
 * order.
 */
public abstract class FragmentMyFavoritesBinding extends androidx.databinding.ViewDataBinding {


  /**
   * Zero local fields, so no observable is tracked.
   */
  public static final int defaultFlags = 0;
  public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;
  public final androidx.recyclerview.widget.RecyclerView favoritesRecycler;
  public final com.google.android.material.button.MaterialButton loginButton;

  /**
   * Each argument is stored as given, so whatever view the subclass passes in a position ends up
   * in that field, null included.
   */
  public FragmentMyFavoritesBinding(
      Object bindingComponent,
      View root_,
      com.google.android.material.progressindicator.CircularProgressIndicator progressBar,
      androidx.recyclerview.widget.RecyclerView favoritesRecycler,
      com.google.android.material.button.MaterialButton loginButton) {
    super(bindingComponent, root_, defaultFlags);
    this.progressBar = progressBar;
    this.favoritesRecycler = favoritesRecycler;
    this.loginButton = loginButton;
  }
}
