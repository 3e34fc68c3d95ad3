/*
 * Declares the user operations as RxJava types. Writes, uploads, cache clears and reports are
 * Completables, and one-off lookups are Singles. Only the signed-in uid and the favourite changes
 * are Observables, which keep emitting.
 */
package domain;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import model.Favorite;
import model.ListOperation;
import model.Message;

/**
 * The signed-in user and the other users: names, descriptions, pictures, favourite rooms and
 * reports. "me" stands for the signed-in user where a uid is taken.
 */
public interface UserRepository {
    /**
     * Mini and full images each have their own upload call, cache-clear call and default URL
     * lookup.
     */
    Completable uploadMiniImage(byte[] bytes);

    Completable removeFavorite(String chatId);

    Observable<ListOperation<Favorite>> observeFavorites();

    Completable reportMessage(String description, String roomId, Message message);

    Single<String> getUserFullImageUrl(String userUid);

    Single<String> getUserName(String userUid);

    Single<Boolean> isSignedIn();

    Completable reportUser(String description, String uid);

    Single<String> getCurrentUid();

    Completable addFavorite(String chatId);

    Completable uploadFullImage(byte[] bytes);

    Completable setDescription(String description);

    Single<String> getDescription(String userUid);

    Completable updateUserName(String newUsername);

    Single<String> getDefaultMiniImageUrl();

    Completable clearMiniImageCache();

    Single<String> getUserPhotoUrl(String userUid);

    Observable<String> observeSignedInUid();

    Single<String> getDefaultFullImageUrl();

    Completable clearFullImageCache();
}
