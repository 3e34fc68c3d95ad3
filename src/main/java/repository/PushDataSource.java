/*
 * Declares the push operations. init() is the only synchronous method and returns nothing.
 * registerPlayerId and unregisterPlayerId each take the user uid and the player id together, and
 * report only success or failure.
 */
package repository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import model.Event;

/**
 * The push service of this device: its player id, and where that id is stored under a user.
 */
public interface PushDataSource {

    Completable registerPlayerId(String uid, String playerId);

    Completable unregisterPlayerId(String uid, String playerId);

    /** The player id each time the push subscription changes. */
    Observable<Event<String>> observeEvents();

    /** The player id, or nothing until the push service has given one. */
    Maybe<String> getPlayerId();

    void init();
}
