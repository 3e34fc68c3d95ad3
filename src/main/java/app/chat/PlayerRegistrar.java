/*
 * Keeps the push player id registered for whichever user is signed in. It starts the push source,
 * then follows the stream of signed-in uids and registers the device's player id under each
 * non-empty uid.
 */
package app.chat;

import app.logging.ErrorLogger;
import app.presenter.PushNotificationsPresenter;

import domain.UserRepository;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import repository.PushDataSource;

/**
 * Registers this device's push player id under each user who signs in, so pushes for a user reach
 * the devices the user is signed in on. Signing out takes the id off (HomePresenter).
 */
public final class PlayerRegistrar implements PushNotificationsPresenter {
    public final PushDataSource pushDataSource;
    public final UserRepository userRepository;
    /**
     * Holds the single subscription start creates.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PlayerRegistrar(PushDataSource pushDataSource, UserRepository userRepository) {
        this.pushDataSource = pushDataSource;
        this.userRepository = userRepository;
    }

    /**
     * init runs before the subscription, so the push source is started before getPlayerId is first
     * asked for.
     */
    @Override
    public final void start() {
        // concatMapCompletable handles the uids one at a time in arrival order, so registrations
        // never overlap. An error in any lookup or registration ends the whole stream: it is
        // logged, and later sign-ins are not registered.
        pushDataSource.init();
        // The auth stream gives the signed-in uid, or "" when signed out, on each change.
        disposables.add(userRepository.observeSignedInUid().concatMapCompletable(uid -> uid.isEmpty() ? Completable.complete()
                : pushDataSource.getPlayerId().flatMapCompletable(playerId -> pushDataSource.registerPlayerId(uid, playerId)))
                .subscribe(() -> { }, ErrorLogger::log));
    }
}
