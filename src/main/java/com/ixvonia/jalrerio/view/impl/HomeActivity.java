/*
 * Drives the home screen for HomePresenter, which gets this activity as its HomeView and calls
 * back into it for snackbars, toolbar menus, navigation, sign-in and restart. onCreate builds the
 * presenter and binding, registers the sign-in launcher, passes any launch intent to the presenter
 * and then sets up a two-tab pager, a banner ad and the first interstitial load. Later intents
 * arrive through onNewIntent and take the same handleIntent path, and onResume is forwarded to the
 * presenter as well. The interstitial cycles through loadInterstitialAd, AdLoadCallback storing
 * the ad, openRoom showing it, and FullScreenCallback clearing it and loading the next one.
 */
package com.ixvonia.jalrerio.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.chat.ChatActionHandler;
import app.chat.HomePresenter;
import app.databinding.ActivityMainBinding;
import app.jalrerio.view.HomeMenuClickListener;
import app.jalrerio.view.MyFavoritesFragment;
import app.jalrerio.view.TrendingFragment;
import app.logging.ErrorLogger;
import app.presenter.HomeContract;
import app.support.ConfigRepository;
import app.support.OneSignalService;
import app.support.UserProfileRepository;
import app.tabs.TabTitleProvider;
import app.ui.UiHelpersKt;
import app.ui2.HomeView;

import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixvonia.jalrerio.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Screen with a two-page tab pager, a banner ad and an interstitial ad.
 */
public final class HomeActivity extends AppCompatActivity implements HomeView {
	public static final int ZERO = 0;
	/**
	 * Null until the load callback delivers an ad, and null again after a failed load or once the
	 * ad has shown or failed to show.
	 */
	public InterstitialAd interstitialAd;
	/**
	 * Set in onCreate; getPresenter returns it.
	 */
	public HomeContract presenter;
	/**
	 * Raw launcher registered in onCreate; startSignIn fails with a NullPointerException if it
	 * runs before that registration.
	 */
	public ActivityResultLauncher loginResultLauncher;
	/**
	 * Set in onCreate; every snackbar and menu method reads its root or toolbar, so they must not
	 * run before onCreate.
	 */
	public ActivityMainBinding binding;

	@Override
	public final void openSettings() {
		Intent settingsIntent = new Intent(this, SettingsActivity.class);
		// The settings screen is opened with createName set to false.
		settingsIntent.putExtra("createName", false);
		startActivity(settingsIntent);
	}

	@Override
	public final void openRoom(String id) {
		final Intent intent = new Intent(this, RoomActivity.class);
		// The room is started before the ad is shown, so the interstitial appears on top of the
		// opening room. When no ad is loaded, the room still opens and only a log line is written.
		intent.putExtra("roomKeyExtra", id);
		startActivity(intent);
		final InterstitialAd ad = this.interstitialAd;
		if (ad != null) {
			ad.show(this);
		}
		else {
			ErrorLogger.log("The interstitial ad wasn't ready yet.");
		}
	}

	@Override
	public final void showUnknownError() {
		Snackbar.make(this.binding.getRoot(), R.string.unknownError, Snackbar.LENGTH_LONG).show();
	}

	/**
	 * Inner class, so its writes go to the activity's interstitialAd field.
	 */
	final class AdLoadCallback extends InterstitialAdLoadCallback {
		@Override
		public final void onAdFailedToLoad(final LoadAdError adError) {
			final String message = adError.getMessage();
			ErrorLogger.log(message);
			interstitialAd = null;
		}

		@Override
		public final void onAdLoaded(InterstitialAd ad) {
			// The full-screen callback is attached as soon as the ad arrives, so whatever happens
			// when the ad is shown starts the next load.
			interstitialAd = ad;
			interstitialAd.setFullScreenContentCallback(fullScreenCallback);
		}
	}

	/**
	 * When an ad has shown or failed to show, the reference is dropped and a new load starts, so
	 * each loaded ad is shown at most once.
	 */
	final class FullScreenCallback extends FullScreenContentCallback {
		@Override
		public final void onAdShowedFullScreenContent() {
			ErrorLogger.log("Ad showed fullscreen content.");
			interstitialAd = null;
			loadInterstitialAd();
		}

		@Override
		public final void onAdDismissedFullScreenContent() {
			ErrorLogger.log("Ad was dismissed.");
		}

		@Override
		public final void onAdFailedToShowFullScreenContent(final AdError adError) {
			ErrorLogger.log("Ad failed to show.");
			interstitialAd = null;
			loadInterstitialAd();
		}
	}
	/**
	 * Field initialisers run at construction, so both callbacks exist before onCreate calls
	 * loadInterstitialAd.
	 */
	public final AdLoadCallback adLoadCallback = new AdLoadCallback();
	public final FullScreenCallback fullScreenCallback = new FullScreenCallback();
	@Override
	public final void startSignIn(final String email, final String termsAndconditions) {
		final ActivityResultLauncher launcher = loginResultLauncher;
		launcher.launch(UiHelpersKt.createSignInIntent(email, termsAndconditions));
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final UserProfileRepository userProfileRepository = new UserProfileRepository();
		final ConfigRepository configRepository = new ConfigRepository(this);
		final OneSignalService oneSignalService = new OneSignalService(this);
		// The presenter is created before the layout is bound, so it must not call view methods
		// from its constructor.
		this.presenter = new HomePresenter(userProfileRepository, configRepository, oneSignalService, this);
		// Data binding inflates the layout and sets it as the content view in one step.
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
		this.binding.toolbar.setOnMenuItemClickListener(new HomeMenuClickListener(this));

		final FirebaseAuthUIActivityResultContract signInContract = new FirebaseAuthUIActivityResultContract();
		final ChatActionHandler chatActionHandler = new ChatActionHandler(this);
		// startSignIn depends on this assignment.
		loginResultLauncher = registerForActivityResult(signInContract, chatActionHandler);
		// handleIntent runs only after the launcher is registered, so a startSignIn triggered
		// while handling the intent finds the launcher set.
		if (this.getIntent() != null) {
			getPresenter().handleIntent(this.getIntent(), this);
		}

		// The adapter reports exactly two pages: position 0 creates a TrendingFragment and every
		// other position a MyFavoritesFragment.
		this.binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
			@Override
			public final int getItemCount() {
				return 2;
			}

			@Override
			public final Fragment createFragment(int position) {
				return position == 0 ? new TrendingFragment() : new MyFavoritesFragment();
			}
		});
		final TabLayout tabLayout = this.binding.tablayout;
		final ViewPager2 viewPager2 = this.binding.viewPager;
		final TabTitleProvider tabTitleProvider = new TabTitleProvider(this);
		// attach the tab layout to the pager
		final TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, tabTitleProvider);
		mediator.attach();
		final FrameLayout adContainer = this.binding.adContainer;
		// The banner is loaded into the container from the bound layout.
		UiHelpersKt.refreshBannerAd(adContainer, this);
		this.loadInterstitialAd();
	}

	@Override
	public final void showLoginError() {
		Snackbar.make(this.binding.getRoot(), R.string.loginError, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public final void showSignOutError() {
		Snackbar.make(this.binding.getRoot(), R.string.signOffError, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public final void showWelcome() {
		Snackbar.make(this.binding.getRoot(), R.string.welcome, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public final void showLoggedInMenu() {
		// Clearing first keeps the logged-in and logged-out menus from stacking on repeated calls.
		this.binding.toolbar.getMenu().clear();
		this.binding.toolbar.inflateMenu(R.menu.activity_home_logged);
	}

	@Override
	public final void openProfile(final String userId) {
		// The profile screen receives the id under the extra key userId.
		final Intent intent = new Intent(this, ProfileDetailActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	@Override
	public final void showLoggedOutMenu() {
		this.binding.toolbar.getMenu().clear();
		this.binding.toolbar.inflateMenu(R.menu.activity_home_logged_out);
	}

	@Override
	public final void openPrivateChats() {
		final Intent intent = new Intent(this, PrivateChatsActivity.class);
		startActivity(intent);
	}

	public final HomeContract getPresenter() {
		return this.presenter;
	}

	@Override
	public final void onNewIntent(final Intent intent) {
		// Intents sent to an activity that is already running are handed to the presenter the same
		// way as in onCreate.
		super.onNewIntent(intent);
		if (intent != null) {
			getPresenter().handleIntent(intent, this);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		getPresenter().onResume();
	}

	/**
	 * Builds a default ad request for the ad unit id from the interstitialId string resource.
	 * Loading is asynchronous, and the outcome arrives at adLoadCallback.
	 */
	public final void loadInterstitialAd() {
		final AdRequest.Builder builder = new AdRequest.Builder();
		final AdRequest adRequest = builder.build();
		final String string = getString(R.string.interstitialId);
		InterstitialAd.load(this, string, adRequest, this.adLoadCallback);
	}

	@Override
	public final void restartApp() {
		// The launch intent comes from the package manager and may be null. With it, the launch
		// activity starts in a new task with the old one cleared; without it, the activity only
		// finishes.
		final Intent launchIntentForPackage = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
		if (launchIntentForPackage != null) {
			launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		if (launchIntentForPackage != null) {
			// The launch activity starts in a fresh task while this one finishes.
			launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.startActivity(launchIntentForPackage);
		}
		this.finish();
	}
}
