/*
 * Shows a list of favorites and acts as the view side of FavoriteListPresenter through the
 * FavoritesView methods. onCreate builds the presenter, registers a receiver for the "login"
 * broadcast and registers the sign-in launcher. onCreateView inflates the binding, and
 * onViewCreated starts the presenter, so start runs only once the presenter and binding both
 * exist. The list adapter is built lazily from the presenter on first use, a "login" broadcast
 * makes the presenter reload favorites, and onDestroy releases the presenter and unregisters the
 * receiver.
 */
package app.jalrerio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.RoomActivity;
import com.google.android.material.snackbar.Snackbar;
import app.ui2.FavoritesView;
import app.databinding.FragmentMyFavoritesBinding;
import app.chat.ActivityResultHandler;
import app.chat.FavoriteListPresenter;
import app.room.RoomRepository;
import app.support.ConfigRepository;
import app.support.UserProfileRepository;
import app.ui.UiHelpersKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyFavoritesFragment extends Fragment implements FavoritesView {
   public static final Companion Companion = new Companion();
   public FavoriteListPresenter mPresenter;
   public FragmentMyFavoritesBinding mBinding;
   public ActivityResultLauncher mLoginActivityResultLauncher;
   /**
    * Defers building FavoriteRoomAdapter until getAdapter is first called, because the adapter
    * needs the presenter and the presenter only exists after onCreate. Later calls return the same
    * instance.
    */
   public final Lazy adapterLazy;
   /**
    * Created in the constructor so that the same receiver object is registered in onCreate and
    * unregistered in onDestroy.
    */
   public final BroadcastReceiver loginReceiver;

   public MyFavoritesFragment() {
      final class AdapterFactory extends Lambda implements Function0 {
         public AdapterFactory() {
            super(0);
         }

         public final Object invoke() {
            return new FavoriteRoomAdapter(MyFavoritesFragment.this.getPresenter());
         }
      }
      AdapterFactory adapterFactory = new AdapterFactory();
      this.adapterLazy = LazyKt.lazy(adapterFactory);
      this.loginReceiver = new BroadcastReceiver() {
         // Any broadcast with the "login" action reloads the favorites through the presenter.
         public final void onReceive(Context context, Intent intent) {
            MyFavoritesFragment.this.getPresenter().loadFavorites();
         }
      };
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.requireContext();
      UserProfileRepository userProfileRepo = new UserProfileRepository();
      RoomRepository roomRepo = RoomRepository.INSTANCE;
      ConfigRepository configRepository = new ConfigRepository(context);
      this.mPresenter = new FavoriteListPresenter(userProfileRepo, roomRepo, configRepository, this);
      IntentFilter filter = new IntentFilter("login");
      // The receiver is registered on the activity, so onDestroy must unregister it from that same
      // activity.
      this.requireActivity().registerReceiver(this.loginReceiver, filter);
      // registerForActivityResult must be called before the fragment is started, which is why it
      // is done in onCreate. startSignIn relies on this launcher existing.
      this.mLoginActivityResultLauncher = this.registerForActivityResult(new FirebaseAuthUIActivityResultContract(), new ActivityResultHandler(this, 2));
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the fragment framework adds the returned root to the
      // container itself.
      FragmentMyFavoritesBinding binding = (FragmentMyFavoritesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_favorites, container, false, null);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
      this.mBinding = binding;
      RecyclerView recycler = this.getBinding().favoritesRecycler;
      // Only the divider is added here. In this class the layout manager and adapter are attached
      // only when setUpList runs.
      recycler.addItemDecoration(new DividerItemDecoration(this.requireActivity(), DividerItemDecoration.VERTICAL));
      this.getBinding().loginButton.setOnClickListener(new LoginClickListener(this));
      View root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
      return root;
   }

   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // By now onCreate has built the presenter and onCreateView has set mBinding, so the
      // presenter can call back into any view method here.
      this.getPresenter().start();
   }

   public final void onDestroy() {
      super.onDestroy();
      // Teardown mirrors onCreate, where the presenter and the receiver were set up.
      this.getPresenter().onDestroy();
      this.requireActivity().unregisterReceiver(this.loginReceiver);
   }

   public final void notifyItemInserted(int position) {
      // This method and the two below pass the given index unchanged to the adapter, building it
      // on first use if needed, so only the affected row is redrawn.
      this.getAdapter().notifyItemInserted(position);
   }

   public final void notifyItemChanged(int softInputMode) {
      this.getAdapter().notifyItemChanged(softInputMode);
   }

   public final void notifyItemRemoved(int imeAction) {
      this.getAdapter().notifyItemRemoved(imeAction);
   }

   public final void openRoom(String roomId) {
      Intrinsics.checkNotNullParameter(roomId, "roomId");
      RoomActivity.Companion.start(this.requireActivity(), roomId);
   }

   public final void hideLoginButton() {
      View loginButton = this.getBinding().loginButton;
      Intrinsics.checkNotNullExpressionValue(loginButton, "mBinding.loginButton");
      loginButton.setVisibility(View.GONE);
   }

   public final void showLoginButton() {
      View loginButton = this.getBinding().loginButton;
      Intrinsics.checkNotNullExpressionValue(loginButton, "mBinding.loginButton");
      loginButton.setVisibility(View.VISIBLE);
   }

   public final void showLoginError() {
      Snackbar.make(this.getBinding().getRoot(), R.string.loginError, Snackbar.LENGTH_LONG).show();
   }

   public final void showUnknownError() {
      Snackbar.make(this.getBinding().getRoot(), R.string.unknownError, Snackbar.LENGTH_LONG).show();
   }

   public final void hideProgress() {
      this.getBinding().progressBar.hide();
   }

   public final void showProgress() {
      this.getBinding().progressBar.show();
   }

   public final void setUpList() {
      RecyclerView recycler = this.getBinding().favoritesRecycler;
      recycler.setLayoutManager(new LinearLayoutManager(this.requireContext()));
      // setHasFixedSize tells RecyclerView its own size does not depend on the item content, so it
      // can skip re-measuring itself when items change.
      this.getBinding().favoritesRecycler.setHasFixedSize(true);
      this.getBinding().favoritesRecycler.setAdapter(this.getAdapter());
   }

   public final void startSignIn(String userName, String termsAndConditions) {
      Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
      ActivityResultLauncher launcher = this.mLoginActivityResultLauncher;
      // The launcher is set in onCreate, so this throws UninitializedPropertyAccessException only
      // if sign-in is requested before onCreate has run.
      if (launcher == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mLoginActivityResultLauncher");
         throw null;
      } else {
         // userName is passed through unchecked and may be null; termsAndConditions was checked
         // above. The sign-in result goes to the ActivityResultHandler registered in onCreate.
         Intent intent = UiHelpersKt.createSignInIntent(userName, termsAndConditions);
         launcher.launch(intent);
      }
   }

   public final FavoriteRoomAdapter getAdapter() {
      return (FavoriteRoomAdapter)this.adapterLazy.getValue();
   }

   public final FragmentMyFavoritesBinding getBinding() {
      // Throws if called before onCreateView has assigned mBinding. getPresenter below gives the
      // same guarantee for mPresenter, which is set in onCreate.
      FragmentMyFavoritesBinding binding = this.mBinding;
      if (binding != null) {
         return binding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }
   }

   public final FavoriteListPresenter getPresenter() {
      FavoriteListPresenter presenter = this.mPresenter;
      if (presenter != null) {
         return presenter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
         throw null;
      }
   }

   public static final class Companion {
   }
}
