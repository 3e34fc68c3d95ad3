/*
 * Click handler for a MyFavoritesFragment button that starts sign-in through the fragment's
 * presenter; the clicked view is ignored.
 */
package app.jalrerio.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
   public final MyFavoritesFragment fragment;

   public LoginClickListener(MyFavoritesFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Handles the login button. The click goes to the presenter, which decides what happens next.
    */
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.getPresenter().startSignIn();
   }
}
