package com.ixvonia.jalrerio.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultRegistry$a;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.chat.ChatActionHandler;
import app.chat.HomePresenter;
import app.databinding.TabbedMainBinding;
import app.jalrerio.view.MenuClickListener;
import app.log.ErrorLogger;
import app.presenter.HomeContract;
import app.support.ConfigRepository;
import app.support.OneSignalService;
import app.support.UserProfileRepository;
import app.tabs.TabTitleProvider;
import app.ui.UiHelpersKt;
import app.ui2.GifBrowser;

import auth.flow.SignInContract;

import com.ixvonia.jalrerio.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import g.h_2;

import ic.j_2;
import ic.k_2;

/**
 * Screen with a two-page tab pager, a banner ad and an interstitial ad. The GifBrowser overrides
 * below are described by what their bodies do.
 */
public final class HomeActivity extends h_2 implements GifBrowser {
	public static final int ZERO = 0;
	/**
	 * Null until the load callback delivers an ad, and null again after a failed load or once the
	 * ad has shown.
	 */
	public pc.a_2 interstitialAd;
	public HomeContract presenter;
	public ActivityResultRegistry$a loginResultLauncher;
	public TabbedMainBinding binding;

	@Override
	public final void showTrending() {
		Intent mainActivityIntent = new Intent(this, SettingsActivity.class);
		mainActivityIntent.putExtra("createName", false);
		startActivity(mainActivityIntent);
	}

	@Override
	public final void searchGifs(String id) {
		final Intent intent = new Intent(this, RoomActivity.class);
		intent.putExtra("roomKeyExtra", id);
		startActivity(intent);
		final pc.a_2 ad = this.interstitialAd;
		if (ad != null) {
			ad.d(this);
		}
		else {
			ErrorLogger.log("The interstitial ad wasn't ready yet.");
		}
	}

	@Override
	public final void showLoadingGifs() {
		Snackbar.k(this.binding.H, R.string.unknownError).m();
	}

	/**
	 * A failed load clears interstitialAd, so the next room open skips the ad. A successful load
	 * stores the ad and attaches fullScreenCallback to it.
	 */
	final class AdLoadCallback extends com.facebook.imagepipeline.producers.c_2 {
		@Override
		public final void e(final k_2 adError) {
			final String message = adError.b;
			ErrorLogger.log(message);
			interstitialAd = null;
		}

		@Override
		public final void f(Object o) {
			interstitialAd = (pc.a_2) o;
			interstitialAd.b(fullScreenCallback);
		}
	}

	/**
	 * When an ad has shown, the reference is dropped and a new load starts, so each loaded ad is
	 * shown at most once.
	 */
	final class FullScreenCallback extends j_2 {
		@Override
		public final void c() {
			ErrorLogger.log("Ad showed fullscreen content.");
			interstitialAd = null;
			loadInterstitialAd();
		}

		@Override
		public final void a() {
			ErrorLogger.log("Ad was dismissed.");
		}

		@Override
		public final void b(final ic.a_2 adError) {
			ErrorLogger.log("Ad failed to show.");
		}
	}
	public final AdLoadCallback adLoadCallback = new AdLoadCallback();
	public final FullScreenCallback fullScreenCallback = new FullScreenCallback();
	@Override
	public final void showGifDetails(final String email, final String termsAndconditions) {
		// loginResultLauncher is assigned only in onCreate, so this must not run before onCreate.
		final ActivityResultRegistry$a launcher = loginResultLauncher;
		launcher.a(UiHelpersKt.createSignInIntent(email, termsAndconditions));
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final UserProfileRepository userProfileRepository = new UserProfileRepository();
		final ConfigRepository configRepository = new ConfigRepository(this);
		final OneSignalService oneSignalService = new OneSignalService(this);
		this.presenter = new HomePresenter(userProfileRepository, configRepository, oneSignalService, this);
		final ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_main);
		this.binding = ((TabbedMainBinding) setContentView);
		this.binding.toolbar.setOnMenuItemClickListener(new MenuClickListener(this));

		final SignInContract signInContract = new SignInContract();
		final ChatActionHandler chatActionHandler = new ChatActionHandler(this);
		final StringBuilder key = android.support.v4.media.b_2.d("activity_rq#");
		key.append(G.getAndIncrement());
		// showGifDetails depends on this assignment.
		loginResultLauncher = (ActivityResultRegistry$a) H.d(key.toString(), this, signInContract, chatActionHandler);
		// The launch intent is handled here and later intents in onNewIntent, so both paths reach
		// the presenter.
		if (this.getIntent() != null) {
			getPresenter().handleIntent(this.getIntent(), this);
		}

		// The adapter must be set before the mediator is attached, because the check below throws
		// without it.
		this.binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
			@Override
			public final int e() {
				return 2;
			}
		});
		final TabLayout tabLayout = this.binding.tabLayout;
		final ViewPager2 viewPager2 = this.binding.viewPager;
		final TabTitleProvider tabTitleProvider = new TabTitleProvider(this);
		// attach the tab layout to the pager
		final TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, tabTitleProvider);
		// Attaching the same mediator twice is rejected.
		if (mediator.e) {
			throw new IllegalStateException("TabLayoutMediator is already attached");
		}
		if ((mediator.d = viewPager2.getAdapter()) == null) {
			throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
		}
		mediator.e = true;
		final TabLayoutMediator.c_3 pageChangeCallback = new TabLayoutMediator.c_3(tabLayout);
		viewPager2.B.d(pageChangeCallback);
		tabLayout.a(mediator.f = new TabLayoutMediator.d_2(viewPager2, true));
		final TabLayoutMediator.a_2 adapterObserver = mediator.g = mediator.new a_2();
		mediator.d.v(adapterObserver);
		mediator.a();
		tabLayout.l(viewPager2.getCurrentItem(), 0.0f, true, true);
		final FrameLayout adContainer = this.binding.adContainer;
		UiHelpersKt.refreshBannerAd(adContainer, this);
		// Started at the end of onCreate so an ad may be ready by the first room open.
		this.loadInterstitialAd();
	}

	@Override
	public final void retry() {
		Snackbar.k(this.binding.H, R.string.loginError).m();
	}

	@Override
	public final void dismissGifs() {
		Snackbar.k(this.binding.H, R.string.signOffError).m();
	}

	@Override
	public final void refreshGifs() {
		Snackbar.k(this.binding.H, R.string.welcome).m();
	}

	@Override
	public final void clearResults() {
		// Cleared first so items from the previous menu resource are gone before the logged-in one
		// is applied.
		this.binding.toolbar.getMenu().clear();
		this.binding.toolbar.n(R.menu.activity_home_logged);
	}

	@Override
	public final void setSearchHint(final String userId) {
		final Intent intent = new Intent(this, ProfileDetailActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	@Override
	public final void showNoResults() {
		// Cleared first so items from the previous menu resource are gone before the logged-out
		// one is applied.
		this.binding.toolbar.getMenu().clear();
		this.binding.toolbar.n(R.menu.activity_home_logged_out);
	}

	@Override
	public final void loadMore() {
		final Intent intent = new Intent(this, PrivateChatsActivity.class);
		startActivity(intent);
	}

	/**
	 * Null until onCreate has run.
	 */
	public final HomeContract getPresenter() {
		final HomeContract presenter = this.presenter;
		return presenter;
	}

	@Override
	public final void onNewIntent(final Intent intent) {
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
	 * The request uses default builder settings. The unit id comes from a string resource, and the
	 * result arrives in adLoadCallback.
	 */
	public final void loadInterstitialAd() {
		final ic.e_2.a_2 builder = new ic.e_2.a_2();
		final ic.e_2 adRequest = new ic.e_2(builder);
		final String string = getString(R.string.interstitialId);
		pc.a_2.a(this, string, adRequest, this.adLoadCallback);
	}

	@Override
	public final void showEmptyGifs() {
		final Intent launchIntentForPackage = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
		if (launchIntentForPackage != null) {
			// 335544320 is 0x14000000, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP.
			launchIntentForPackage.addFlags(335544320);
		}
		if (launchIntentForPackage != null) {
			// 32768 is FLAG_ACTIVITY_CLEAR_TASK, so the launch activity starts in a fresh task
			// while this one finishes.
			launchIntentForPackage.addFlags(32768);
		}
		this.startActivity(launchIntentForPackage);
		this.finish();
	}
}
