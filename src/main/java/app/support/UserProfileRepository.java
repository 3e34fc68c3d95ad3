/*
 * Implements UserRepository on Firebase Auth, Realtime Database and Storage for user profiles:
 * names, descriptions, profile images, favorites and reports. Most methods first read
 * FirebaseAuth's current user. When the user or its uid is null, they return an error source
 * carrying UserNotLoggedInException instead of throwing. Paths are usersPublic/<uid> for data
 * other users read, usersPrivate/<uid>/favorites for the user's own list, and
 * userReports/<reportedUid>/<reporterUid> for reports. Static caches shared by all instances are
 * checked before name and default-image reads go to Firebase.
 */
package app.support;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ServerValue;
import com.google.firebase.storage.StorageReference;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleMap;
import java.util.concurrent.Callable;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.auth.FirebaseAuth;

import cache.UserNameCacheWriter;
import domain.UserRepository;
import reflection.FirebaseHelpers;
import model.Favorite;
import model.ListOperation;
import model.Message;
import app.messaging.StringResultTask;
import app.messaging.UploadStreamSubscriber;
import app.messaging.UserNotLoggedInException;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sign-in check runs when a method is called, not when its result is subscribed. A source
 * obtained while signed out stays an error after a later sign-in, and a path built while signed in
 * keeps that uid.
 */
public final class UserProfileRepository implements UserRepository {
    /**
     * Static, so every instance shares it. getUserName returns a cached name for a matching key
     * without reading the database.
     */
    public static final LinkedHashMap userNameCache = new LinkedHashMap<>();
    /**
     * Keyed by the asset names defaultmini and defaultfull. A hit in getDefaultMiniImageUrl or
     * getDefaultFullImageUrl returns the stored URL directly.
     */
    public static final LinkedHashMap defaultImageCache = new LinkedHashMap<>();
    public static final LinkedHashMap imageUrlCache = new LinkedHashMap<>();

    @Override
    public final Completable uploadMiniImage(byte[] bytes) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                StorageReference reference = FirebaseHelpers.getStorageReference("public/userimages/" + uid + "/mini");
                // ByteArrayInputStream wraps the caller's array without copying it, so changes to
                // bytes before the stream is read show up in the upload.
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                UploadStreamSubscriber subscriber = new UploadStreamSubscriber(reference, stream);
                // CompletableCreate runs UploadStreamSubscriber once per subscription. The storage
                // path public/userimages/<uid>/mini is fixed when this method is called.
                return new CompletableCreate(subscriber);
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Completable removeFavorite(String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("usersPrivate/");
                sb.append(uid);
                sb.append("/favorites/");
                // One read of the favorites whose chatId child equals chatId. The result goes to
                // CursorStepMapper.removeFirst, which turns it into the Completable that is
                // returned.
                return FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference(sb.toString()).orderByChild("chatId").equalTo(chatId))
                        .flatMapCompletable(CursorStepMapper.removeFirst);
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Observable<ListOperation<Favorite>> observeFavorites() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("usersPrivate/");
                sb.append(uid);
                sb.append("/favorites");
                // Streams child events of usersPrivate/<uid>/favorites ordered by the timestamp
                // that addFavorite writes. FavoriteMapper.favoriteMapper turns each snapshot into
                // a Favorite of its push key and chatId and keeps the event's operation.
                return FirebaseHelpers.observeChildEvents(FirebaseHelpers.getReference(sb.toString()).orderByChild("timestamp"))
                        .map(FavoriteMapper.favoriteMapper);
            }
        }
        UserNotLoggedInException exception = new UserNotLoggedInException();
        Callable errorSupplier = Functions.justCallable(exception);
        // The error is delivered to each subscriber on subscription, like the error sources of the
        // other methods.
        return new ObservableError<>(errorSupplier);
    }

    @Override
    public final Completable reportMessage(String description, String roomId, Message message) {
        Intrinsics.checkNotNullParameter(description, "description");
        // The report map is built before the sign-in check, so message is dereferenced here even
        // for a signed-out user. ServerValue.TIMESTAMP is a placeholder that the database replaces
        // with its own time on write.
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair<>("description", description);
        pairs[1] = new Pair<>("timestamp", ServerValue.TIMESTAMP);
        pairs[2] = new Pair<>("roomId", roomId);
        pairs[3] = new Pair<>("messageValue", message.value);
        pairs[4] = new Pair<>("messageKey", message.key);
        Map report = MapsKt.hashMapOf(pairs);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                // Path is userReports/<authorUid>/<reporterUid>. Each report is written under a
                // push() key below it.
                sb.append("userReports/");
                sb.append(message.userUid);
                sb.append('/');
                sb.append(uid);
                return FirebaseHelpers.setValue(FirebaseHelpers.getReference(sb.toString()).push(), report);
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Single<String> getUserFullImageUrl(String userUid) {
        // The Single created from StringResultTask in mode 1 is flatMapped by FullPhotoUrlLoader
        // for the same userUid. Unlike getUserPhotoUrl, userUid is not null-checked here.
        return new SingleFlatMap<>(new SingleCreate<>(new StringResultTask(userUid, 1)), new FullPhotoUrlLoader(userUid));
    }

    @Override
    public final Single<String> getUserName(String userUid) {
        Intrinsics.checkNotNullParameter(userUid, "userUid");
        // The cache is checked with the raw argument before "me" is resolved. A real uid that is
        // already cached returns without a database read, and "me" hits only if that literal was
        // stored as a key.
        if (userNameCache.containsKey(userUid)) {
            return Single.just((String) userNameCache.get(userUid));
        }
        if (Intrinsics.areEqual(userUid, "me")) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                userUid = user.getUid();
            } else {
                userUid = null;
            }
        }
        if (userUid == null) {
            return Single.error(new UserNotLoggedInException());
        }
        // Reads usersPublic/<uid>/name once. UserNameCacheWriter receives the resolved uid, so a
        // call with "me" works with the signed-in user's real uid.
        Single nameSingle = FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPublic/" + userUid + "/name"));
        return new SingleFlatMap<>(nameSingle, new UserNameCacheWriter(userUid, 1));
    }

    @Override
    public final Single<Boolean> isSignedIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The answer is fixed when the method is called, so resubscribing the returned Single does
        // not check again.
        return Single.just((user != null ? user.getUid() : null) == null ? Boolean.FALSE : Boolean.TRUE);
    }

    @Override
    public final Completable reportUser(String description, String uid) {
        Intrinsics.checkNotNullParameter(description, "description");
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("description", description);
        pairs[1] = new Pair<>("timestamp", ServerValue.TIMESTAMP);
        // Same report shape as reportMessage but without room or message fields. Because it is
        // pushed under userReports/<uid>/<reporterUid>, reports on a user from messages and from
        // profiles share one list per reporter.
        Map report = MapsKt.hashMapOf(pairs);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String reporterUid = user.getUid();
            if (reporterUid != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("userReports/");
                sb.append(uid);
                sb.append("/");
                sb.append(reporterUid);
                return FirebaseHelpers.setValue(FirebaseHelpers.getReference(sb.toString()).push(), report);
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Single<String> getCurrentUid() {
        Single uid;
        FirebaseUser signedIn = FirebaseAuth.getInstance().getCurrentUser();
        // A user whose uid is null counts as signed out, the same test isSignedIn uses. The uid is
        // captured at call time.
        if ((signedIn != null ? signedIn.getUid() : null) == null) {
            uid = Single.error(new UserNotLoggedInException());
        } else {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            uid = Single.just(user != null ? user.getUid() : null);
        }
        return uid;
    }

    @Override
    public final Completable addFavorite(String chatId) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("timestamp", ServerValue.TIMESTAMP);
                pairs[1] = new Pair<>("chatId", chatId);
                // observeFavorites orders by the timestamp field, and removeFavorite and
                // FavoriteMapper read chatId, so renaming either field breaks those readers.
                Map favorite = MapsKt.hashMapOf(pairs);
                StringBuilder sb = new StringBuilder();
                sb.append("usersPrivate/");
                sb.append(uid);
                sb.append("/favorites");
                // push() gives each favorite a new key, so adding the same chatId twice stores two
                // entries.
                return FirebaseHelpers.setValue(FirebaseHelpers.getReference(sb.toString()).push(), favorite);
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Completable uploadFullImage(byte[] bytes) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                StorageReference reference = FirebaseHelpers.getStorageReference("public/userimages/" + uid + "/full");
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                UploadStreamSubscriber subscriber = new UploadStreamSubscriber(reference, stream);
                return new CompletableCreate(subscriber);
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Completable setDescription(String description) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("usersPublic/");
                sb.append(uid);
                sb.append("/description");
                // Overwrites the single description value that getDescription reads for this uid.
                return FirebaseHelpers.setValue(FirebaseHelpers.getReference(sb.toString()), description);
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Single<String> getDescription(String userUid) {
        String uid;
        // Only the literal "me" maps to the signed-in uid, and any other value is read as given.
        // For example, getDescription("me") while signed out, or a null userUid, ends in
        // UserNotLoggedInException, and a signed-in user with no stored description gets "".
        if (Intrinsics.areEqual(userUid, "me")) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                uid = user.getUid();
            } else {
                uid = null;
            }
        } else {
            uid = userUid;
        }
        if (uid == null) {
            return Single.error(new UserNotLoggedInException());
        }
        Single descriptionSingle = FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPublic/" + uid + "/description"));
        Function<DataSnapshot, Single<String>> emptyIfNull = new Function<DataSnapshot, Single<String>>() {
            @Override
            public Single<String> apply(DataSnapshot snapshot) {
                // A user without a description reads as "".
                String description = snapshot.getValue(String.class);
                return Single.just(description == null ? "" : description);
            }
        };
        return new SingleFlatMap<>(descriptionSingle, emptyIfNull);
    }

    @Override
    public final Completable updateUserName(String newUsername) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                // First reads every user whose name equals newUsername. NameClaimer then acts on
                // that result for this uid.
                Single existingUser = FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPublic").orderByChild("name").equalTo(newUsername));
                return new SingleFlatMapCompletable<>(existingUser, new NameClaimer(newUsername, uid));
            }
        }
        return Completable.error(new UserNotLoggedInException());
    }

    @Override
    public final Single<String> getDefaultMiniImageUrl() {
        String key = "defaultmini";
        // The default picture's URL is cached in defaultImageCache, where miniDefaultSetter puts it.
        if (defaultImageCache.containsKey(key)) {
            return Single.just((String) defaultImageCache.get(key));
        }
        Single urlSingle = FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference("public/assets/" + key));
        // On a miss, the storage download URL of public/assets/defaultmini is mapped by
        // PlayerIdRemover.miniDefaultSetter. The cache is tested at call time, so a Single built
        // on a miss fetches on every subscription.
        return new SingleMap<>(urlSingle, PlayerIdRemover.miniDefaultSetter);
    }

    @Override
    public final Completable clearMiniImageCache() {
        // ImageUrlCacheClearer runs on subscription with "me" and mode 0 here, and with mode 1 in
        // clearFullImageCache.
        return new CompletableCreate(new ImageUrlCacheClearer("me", 0));
    }

    @Override
    public final Single<String> getUserPhotoUrl(String userUid) {
        Intrinsics.checkNotNullParameter(userUid, "userUid");
        // UidEmitter and PhotoUrlLoader in mode 0 both receive the same userUid, and nothing is
        // read until the Single is subscribed.
        return Single.create(new UidEmitter(userUid)).flatMap(new PhotoUrlLoader(userUid, 0));
    }

    @Override
    public final Observable<String> observeSignedInUid() {
        // Observable.create runs the shared AuthListenerRegistrar.first once for each subscriber.
        return Observable.create(AuthListenerRegistrar.first);
    }

    @Override
    public final Single<String> getDefaultFullImageUrl() {
        String key = "defaultfull";
        if (defaultImageCache.containsKey(key)) {
            return Single.just((String) defaultImageCache.get(key));
        }
        // On a miss the URL is resolved from public/assets/defaultfull and passed to
        // UriMapper.DEFAULT_FULL_URL_CACHER, which caches it.
        Single urlSingle = FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference("public/assets/" + key));
        return new SingleMap<>(urlSingle, UriMapper.DEFAULT_FULL_URL_CACHER);
    }

    @Override
    public final Completable clearFullImageCache() {
        return new CompletableCreate(new ImageUrlCacheClearer("me", 1));
    }
}
