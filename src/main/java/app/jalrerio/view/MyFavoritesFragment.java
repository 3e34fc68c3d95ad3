package app.jalrerio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.LoginContract;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.RoomActivity;
import com.google.android.material.snackbar.Snackbar;
import app.ui2.KeyboardHandler;
import app.databinding.FavoritesBaseBinding;
import impl.FavoriteListPresenterImpl;
import impl.ResultCallback;
import app.chat.FavoriteListPresenter;
import app.support.ConfigRepository;
import app.support.UserProfileRepository;
import app.ui.UiHelpersKt;

/**
 * The list of favorite rooms. The presenter is created in onCreate and the binding in
 * onCreateView, so getPresenter or getBinding called earlier never returns normally.
 */
public final class MyFavoritesFragment extends Fragment implements KeyboardHandler {
   public static final Companion Companion = new Companion();
   public FavoriteListPresenter mPresenter;
   public FavoritesBaseBinding mBinding;
   public androidx.fragment.app.p_2 mLoginActivityResultLauncher;
   public final tk.f_2 adapterLazy;
   public final BroadcastReceiver loginReceiver;

   public MyFavoritesFragment() {
      // The factory calls getPresenter, which works only after onCreate, so it must not run during
      // construction.
      final class AdapterFactory extends dl.j_2 implements cl.a_2 {
         public AdapterFactory() {
            super(0);
         }

         public final Object c() {
            return new FavoriteRoomAdapter(MyFavoritesFragment.this.getPresenter());
         }
      }
      AdapterFactory adapterFactory = new AdapterFactory();
      this.adapterLazy = new tk.f_2<>(adapterFactory);
      // A "login" broadcast tells the presenter the user has logged in.
      this.loginReceiver = new BroadcastReceiver() {
         public final void onReceive(Context context, Intent intent) {
            MyFavoritesFragment.this.getPresenter().onLoggedIn();
         }
      };
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.requireContext();
      UserProfileRepository userProfileRepo = new UserProfileRepository();
      f4.c_2 roomRepo = new f4.c_2();
      ConfigRepository configRepository = new ConfigRepository(context);
      this.mPresenter = new FavoriteListPresenterImpl(userProfileRepo, roomRepo, configRepository, this);
      IntentFilter filter = new IntentFilter("login");
      // The receiver is registered on the activity here and unregistered in onDestroy. The two
      // must stay paired: unregistering a receiver that was never registered throws
      // IllegalArgumentException.
      this.requireActivity().registerReceiver(this.loginReceiver, filter);
      // registerForActivityResult must be called before the fragment is started, which is why it
      // is done in onCreate. replaceText relies on this launcher existing.
      this.mLoginActivityResultLauncher = (androidx.fragment.app.p_2)this.registerForActivityResult(new LoginContract(), new ResultCallback(this, 2));
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      f4.c_2.x(inflater, "inflater");
      // The inflated view is not attached to container, because the fragment manager attaches the
      // returned root itself.
      FavoritesBaseBinding binding = (FavoritesBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_favorites, container, false, null);
      f4.c_2.w(binding, "inflate(inflater, container, false)");
      this.mBinding = binding;
      RecyclerView recycler = this.getBinding().favoritesRecycler;
      aj.e_2.a_2 dividerBuilder = new aj.e_2.a_2(this.requireActivity());
      dividerBuilder.a();
      dividerBuilder.f = true;
      dividerBuilder.b();
      recycler.addItemDecoration(new aj.e_2(dividerBuilder));
      this.getBinding().loginButton.setOnClickListener(new PresenterClickListener(this));
      View root = this.getBinding().getRoot();
      f4.c_2.w(root, "mBinding.root");
      return root;
   }

   public final void onViewCreated(View view, Bundle savedInstanceState) {
      f4.c_2.x(view, "view");
      // The presenter starts only once the view exists, because its callbacks use the binding.
      this.getPresenter().start();
   }

   public final void onDestroy() {
      super.onDestroy();
      this.getPresenter().onDestroy();
      this.requireActivity().unregisterReceiver(this.loginReceiver);
   }

   public final void refreshItem(int position) {
      this.getAdapter().j(position);
   }

   public final void setSoftInputMode(int softInputMode) {
      this.getAdapter().i(softInputMode);
   }

   public final void setImeAction(int imeAction) {
      this.getAdapter().l(imeAction);
   }

   /**
    * Opens the room with the given id.
    */
   public final void insertText(String roomId) {
      f4.c_2.x(roomId, "roomId");
      RoomActivity.Companion.start(this.requireActivity(), roomId);
   }

   public final void clearText() {
      View loginButton = this.getBinding().loginButton;
      f4.c_2.w(loginButton, "mBinding.loginButton");
      // 8 is View.GONE, which hides the login button entirely.
      loginButton.setVisibility(8);
   }

   public final void dismissKeyboard() {
      View loginButton = this.getBinding().loginButton;
      f4.c_2.w(loginButton, "mBinding.loginButton");
      // 0 is View.VISIBLE, which shows the login button again.
      loginButton.setVisibility(0);
   }

   public final void deleteChar() {
      Snackbar.k(this.getBinding().getRoot(), R.string.loginError).show();
   }

   public final void onKeyDown() {
      Snackbar.k(this.getBinding().getRoot(), R.string.unknownError).show();
   }

   public final void onKeyUp() {
      this.getBinding().progressView.b();
   }

   public final void onBack() {
      this.getBinding().progressView.d();
   }

   public final void onEnter() {
      RecyclerView recycler = this.getBinding().favoritesRecycler;
      this.requireContext();
      // The layout manager, fixed size and adapter are set only when this is called. Until then
      // the list shows nothing.
      recycler.setLayoutManager(new LinearLayoutManager(1));
      this.getBinding().favoritesRecycler.setHasFixedSize(true);
      this.getBinding().favoritesRecycler.setAdapter(this.getAdapter());
   }

   /**
    * userName is passed on as is. If called before onCreate, the launcher is null and this never
    * launches the sign-in intent.
    */
   public final void replaceText(String userName, String termsAndConditions) {
      f4.c_2.x(termsAndConditions, "termsAndConditions");
      androidx.fragment.app.p_2 launcher = this.mLoginActivityResultLauncher;
      if (launcher == null) {
         f4.c_2.J("mLoginActivityResultLauncher");
         throw null;
      } else {
         Intent intent = UiHelpersKt.createSignInIntent(userName, termsAndConditions);
         launcher.a(intent);
      }
   }

   public final FavoriteRoomAdapter getAdapter() {
      return (FavoriteRoomAdapter)this.adapterLazy.a();
   }

   public final FavoritesBaseBinding getBinding() {
      FavoritesBaseBinding binding = this.mBinding;
      if (binding != null) {
         return binding;
      } else {
         f4.c_2.J("mBinding");
         throw null;
      }
   }

   /**
    * Before onCreate, mPresenter is null and this never returns normally.
    */
   public final FavoriteListPresenter getPresenter() {
      FavoriteListPresenter presenter = this.mPresenter;
      if (presenter != null) {
         return presenter;
      } else {
         f4.c_2.J("mPresenter");
         throw null;
      }
   }

   public static final class Companion {
   }
}
