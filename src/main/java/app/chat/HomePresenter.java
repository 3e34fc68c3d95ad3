/*
 * Links the home view to the user, config and push data sources. Each action either calls the view
 * directly or runs an Rx chain that is observed on the main thread, and the chain's subscription
 * is added to one shared CompositeDisposable. Sign-out is a fixed sequence: unregister the push
 * player id, then sign out through SignOutCallback, then restart the app. Incoming links are read
 * through Firebase Dynamic Links.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging.ErrorLogger;
import app.presenter.HomeContract;
import app.support.SignOutCallback;
import app.ui2.HomeView;

import com.firebase.ui.auth.FirebaseUiException;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixvonia.jalrerio.view.impl.HomeActivity;

import domain.UserRepository;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import repository.ConfigDataSource;
import repository.PushDataSource;

/**
 * Home presenter: the menu for the login state, sign-in and sign-out, the screens the menu opens,
 * and the room or profile links the app is opened with.
 */
public final class HomePresenter implements HomeContract {
    public final UserRepository userRepository;
    public final ConfigDataSource configRepository;
    public final PushDataSource pushDataSource;
    public final HomeView view;
    /**
     * Collects every subscription the presenter makes. Nothing here clears or disposes it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public HomePresenter(UserRepository userRepository, ConfigDataSource configRepository, PushDataSource pushDataSource, HomeView view) {
        this.userRepository = userRepository;
        this.configRepository = configRepository;
        this.pushDataSource = pushDataSource;
        this.view = view;
    }

    @Override
    public final void handleIntent(Intent intent, HomeActivity activity) {
        // Passing the activity scopes the success listener to that activity's lifecycle, so no
        // callback reaches a stopped screen. Failures of the link lookup are not handled here.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(activity, linkData -> {
            // The link data is null when the intent carries no dynamic link. Such an intent, or
            // one whose link is null, changes nothing.
            Uri link = linkData != null ? linkData.getLink() : null;
            if (link == null) {
                return;
            }
            // A room link opens the room; a profile link the user's profile.
            String roomId = link.getQueryParameter("room");
            String userId = link.getQueryParameter("user");
            // When a link carries both parameters, the room wins and the user parameter is
            // ignored.
            if (roomId != null) {
                view.openRoom(roomId);
            } else if (userId != null) {
                view.openProfile(userId);
            }
        });
    }

    @Override
    public final void onResume() {
        // A new subscription is added on every resume, so the menu is re-checked each time the
        // screen comes back. An error is only logged, and the menu is left as it was.
        disposables.add(userRepository.isSignedIn().observeOn(AndroidSchedulers.mainThread()).subscribe(signedIn -> {
            if (signedIn) {
                view.showLoggedInMenu();
            } else {
                view.showLoggedOutMenu();
            }
        }, ErrorLogger::log));
    }

    @Override
    public final void onLoginSuccess() {
        view.showLoggedInMenu();
        view.showWelcome();
    }

    @Override
    public final void onLoginError(FirebaseUiException error) {
        // A null error does nothing: nothing is logged and no message is shown.
        if (error != null) {
            ErrorLogger.log(error);
            view.showLoginError();
        }
    }

    @Override
    public final void onLoginClick() {
        // Sign-in shows the app's terms and privacy policy.
        disposables.add(configRepository.getLegalLinks().observeOn(AndroidSchedulers.mainThread())
                .subscribe(links -> view.startSignIn(links.privacyPolicy, links.termsAndConditions), error -> {
                    ErrorLogger.log(error);
                    view.showUnknownError();
                }));
    }

    @Override
    public final void onLogoutClick(Context context) {
        // The device stops getting the user's pushes before the user is signed out; then the app
        // starts afresh.
        disposables.add(userRepository.getCurrentUid()
                .flatMapCompletable(uid -> pushDataSource.getPlayerId().flatMapCompletable(playerId -> pushDataSource.unregisterPlayerId(uid, playerId)))
                .onErrorComplete()
                .andThen(Completable.create(new SignOutCallback(context)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::restartApp, error -> {
                    ErrorLogger.log(error);
                    view.showSignOutError();
                }));
    }

    @Override
    public final void onSettingsClick() {
        view.openSettings();
    }

    @Override
    public final void onProfileClick() {
        // The current uid is opened as a profile. An error is only logged, and nothing is opened.
        disposables.add(userRepository.getCurrentUid().observeOn(AndroidSchedulers.mainThread()).subscribe(view::openProfile, ErrorLogger::log));
    }

    @Override
    public final void onPrivateChatsClick() {
        view.openPrivateChats();
    }
}
