package app.support;

import com.google.firebase.auth.FirebaseAuth;

import cache.UserNameCacheWriter;
import app.chat.ChatActionHandler;
import domain.UserRepository;
import reflection.FirebaseHelpers;
import model.Favorite;
import model.ListOperation;
import model.Message2;
import app.messaging.StringResultTask;
import app.messaging.UploadStreamSubscriber;
import app.messaging.UserNotLoggedInException;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * User data across Firebase Auth, Realtime Database and Storage. Methods needing the signed-in
 * user require both a user and a non-null uid. Without them they return a failed stream with
 * UserNotLoggedInException instead of throwing.
 */
public final class UserProfileRepository implements UserRepository {
    /**
     * Process-wide caches keyed by uid or asset key. Nothing in this class removes entries, and
     * LinkedHashMap is not synchronized.
     */
    public static final LinkedHashMap userNameCache = new LinkedHashMap<>();
    public static final LinkedHashMap defaultImageCache = new LinkedHashMap<>();
    public static final LinkedHashMap imageUrlCache = new LinkedHashMap<>();

    @Override
    public final sj.a_2 uploadMiniImage(byte[] bytes) {
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String uid = it.i1();
            if (uid != null) {
                // Mini and full images share the folder public/userimages/<uid>/ and differ only
                // in the last segment.
                uh.i_2 reference = FirebaseHelpers.getStorageReference("public/userimages/" + uid + "/mini");
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                UploadStreamSubscriber subscriber = new UploadStreamSubscriber(reference, stream);
                return new bk.c_2(subscriber);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.a_2 removeFavorite(String chatId) {
        f4.c_2.x(chatId, "chatId");
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String uid = it.i1();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("usersPrivate/");
                sb.append(uid);
                sb.append("/favorites/");
                // The favorite is found by querying its chatId child, not by path. Every entry
                // with that chatId matches.
                return FirebaseHelpers.observeSingleValue(FirebaseHelpers.getDatabaseByUrl(sb.toString()).f("chatId").c(chatId))
                        .e(FavoriteSnapshotFunctions.REMOVE_FAVORITE);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.i_2<ListOperation<Favorite>> observeFavorites() {
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String uid = it.i1();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("usersPrivate/");
                sb.append(uid);
                sb.append("/favorites");
                // Children are ordered by timestamp. Each child event is mapped to a Favorite by
                // favoriteMapper.
                return FirebaseHelpers.observeChildAdded(FirebaseHelpers.getDatabaseByUrl(sb.toString()).f("timestamp"))
                        .f(FavoriteMapper.favoriteMapper);
            }
        }
        UserNotLoggedInException exception = new UserNotLoggedInException();
        // The exception is wrapped in a supplier so the Observable fails with it, like the
        // Completable methods do.
        yj.a_2.g_2 errorSupplier = new yj.a_2.g_2<>(exception);
        return new fk.f_2<>(errorSupplier);
    }

    @Override
    public final sj.a_2 reportMessage(String description, String roomId, Message2 message) {
        f4.c_2.x(description, "description");
        tk.d_2[] pairs = new tk.d_2[5];
        pairs[0] = new tk.d_2<>("description", description);
        Map timestamp = kg.s.a;
        pairs[1] = new tk.d_2<>("timestamp", timestamp);
        pairs[2] = new tk.d_2<>("roomId", roomId);
        String messageValue = message.value;
        pairs[3] = new tk.d_2<>("messageValue", messageValue);
        String messageKey = message.key;
        pairs[4] = new tk.d_2<>("messageKey", messageKey);
        // The report map is built before the login check, but it is written only when a uid
        // exists.
        Map hashMap = uk.p_2.v(pairs);
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String uid = it.i1();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                // Path is userReports/<authorUid>/<reporterUid>. Each report is written under q()
                // below it.
                sb.append("userReports/");
                sb.append(message.authorUid);
                sb.append('/');
                sb.append(uid);
                return FirebaseHelpers.setValue(FirebaseHelpers.getDatabaseByUrl(sb.toString()).q(), hashMap);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.o_2<String> observeRoom(String roomId) {
        StringResultTask task = new StringResultTask(roomId, 1);
        gk.a_2 source = new gk.a_2<>(task);
        RoomResultMapper mapper = new RoomResultMapper(roomId);
        return new gk.e_2<>(source, mapper);
    }

    @Override
    public final sj.o_2<String> getUserName(String userUid) {
        f4.c_2.x(userUid, "userUid");
        LinkedHashMap map = userNameCache;
        // A cache hit skips the database read. The lookup runs before "me" is resolved, so a
        // cached "me" key is returned as is.
        if (map.containsKey(userUid)) {
            return sj.o_2.g((String) map.get(userUid));
        }
        // "me" stands for the signed-in user and is replaced by their uid.
        if (f4.c_2.t(userUid, "me")) {
            gg.r_2 user = FirebaseAuth.getInstance().f;
            if (user != null) {
                userUid = user.i1();
            } else {
                userUid = null;
            }
        }
        if (userUid == null) {
            return sj.o_2.c(new UserNotLoggedInException());
        }
        sj.o_2 nameSingle = FirebaseHelpers.observeSingleValue(FirebaseHelpers.getDatabaseByUrl("usersPublic/" + userUid + "/name"));
        UserNameCacheWriter cacheWriter = new UserNameCacheWriter(userUid, 1);
        return new gk.e_2<>(nameSingle, cacheWriter);
    }

    @Override
    public final sj.o_2<Boolean> isSignedIn() {
        gg.r_2 it = FirebaseAuth.getInstance().f;
        // Signed in means a current user with a non-null uid.
        return sj.o_2.g((it != null ? it.i1() : null) == null ? Boolean.FALSE : Boolean.TRUE);
    }

    @Override
    public final sj.a_2 reportUser(String description, String uid) {
        f4.c_2.x(description, "description");
        tk.d_2[] pairs = new tk.d_2[2];
        pairs[0] = new tk.d_2<>("description", description);
        Map timestamp = kg.s.a;
        pairs[1] = new tk.d_2<>("timestamp", timestamp);
        Map v = uk.p_2.v(pairs);
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String reporterUid = it.i1();
            if (reporterUid != null) {
                StringBuilder sb = new StringBuilder();
                // Path is userReports/<reportedUid>/<reporterUid>, the same layout reportMessage
                // uses.
                sb.append("userReports/");
                sb.append(uid);
                sb.append("/");
                sb.append(reporterUid);
                return FirebaseHelpers.setValue(FirebaseHelpers.getDatabaseByUrl(sb.toString()).q(), v);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.o_2<String> getCurrentUid() {
        sj.o_2 c;
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if ((it != null ? it.i1() : null) == null) {
            c = sj.o_2.c(new UserNotLoggedInException());
        } else {
            gg.r_2 user = FirebaseAuth.getInstance().f;
            c = sj.o_2.g(user != null ? user.i1() : null);
        }
        return c;
    }

    @Override
    public final sj.a_2 addFavorite(String chatId) {
        gg.r_2 fAuth = FirebaseAuth.getInstance().f;
        if (fAuth != null) {
            String uid = fAuth.i1();
            if (uid != null) {
                tk.d_2[] pairs = new tk.d_2[2];
                Map timestamp = kg.s.a;
                pairs[0] = new tk.d_2<>("timestamp", timestamp);
                pairs[1] = new tk.d_2<>("chatId", chatId);
                Map v = uk.p_2.v(pairs);
                StringBuilder sb = new StringBuilder();
                sb.append("usersPrivate/");
                sb.append(uid);
                sb.append("/favorites");
                return FirebaseHelpers.setValue(FirebaseHelpers.getDatabaseByUrl(sb.toString()).q(), v);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.a_2 uploadFullImage(byte[] bytes) {
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String uid = it.i1();
            if (uid != null) {
                uh.i_2 reference = FirebaseHelpers.getStorageReference("public/userimages/" + uid + "/full");
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                UploadStreamSubscriber subscriber = new UploadStreamSubscriber(reference, stream);
                return new bk.c_2(subscriber);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.a_2 setDescription(String description) {
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String uid = it.i1();
            if (uid != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("usersPublic/");
                sb.append(uid);
                sb.append("/description");
                return FirebaseHelpers.setValue(FirebaseHelpers.getDatabaseByUrl(sb.toString()), description);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.o_2<String> getDescription(String userUid) {
        String str;
        // "me" resolves to the current uid. Any other value is used as a uid directly.
        if (f4.c_2.t(userUid, "me")) {
            gg.r_2 it = FirebaseAuth.getInstance().f;
            if (it != null) {
                str = it.i1();
            } else {
                str = null;
            }
        } else {
            str = userUid;
        }
        if (str == null) {
            return sj.o_2.c(new UserNotLoggedInException());
        }
        sj.o_2 descriptionSingle = FirebaseHelpers.observeSingleValue(FirebaseHelpers.getDatabaseByUrl("usersPublic/" + str + "/description"));
        d8.c_2 emptyIfNull = d8.c_2.A;
        return new gk.e_2<>(descriptionSingle, emptyIfNull);
    }

    @Override
    public final sj.a_2 updateUserName(String newUsername) {
        gg.r_2 it = FirebaseAuth.getInstance().f;
        if (it != null) {
            String uid = it.i1();
            if (uid != null) {
                // First reads every user whose name equals newUsername. UserNameUpdater then acts
                // on that result for this uid.
                sj.o_2 existingUser = FirebaseHelpers.observeSingleValue(FirebaseHelpers.getDatabaseByUrl("usersPublic").f("name").c(newUsername));
                UserNameUpdater updater = new UserNameUpdater(newUsername, uid);
                return new gk.f_2<>(existingUser, updater);
            }
        }
        return sj.a_2.d(new UserNotLoggedInException());
    }

    @Override
    public final sj.o_2<String> getDefaultMiniImageUrl() {
        String key = "defaultmini";
        LinkedHashMap map = imageUrlCache;
        if (map.containsKey(key) == true) {
            return sj.o_2.g((String) defaultImageCache.get(key));
        }
        sj.o_2 urlSingle = FirebaseHelpers.toCompletable(FirebaseHelpers.getStorageReference("public/assets/" + key));
        MiniImageUrlFunctions mapper = MiniImageUrlFunctions.CACHE_DEFAULT_MINI;
        return new gk.h_2<>(urlSingle, mapper);
    }

    @Override
    public final sj.a_2 getCurrentUserProfile() {
        ChatActionHandler handler = new ChatActionHandler("me");
        return new bk.c_2(handler);
    }

    @Override
    public final sj.o_2<String> getUserPhotoUrl(String userUid) {
        f4.c_2.x(userUid, "userUid");
        return sj.o_2.b(new CachedPhotoUrlSource(userUid)).d(new PhotoUrlLoader(userUid, 0));
    }

    @Override
    public final sj.i_2<String> observeEmpty() {
        return sj.i_2.e(EmptyObservableSource.EMPTY);
    }

    @Override
    public final sj.o_2<String> getDefaultFullImageUrl() {
        String key = "defaultfull";
        LinkedHashMap map = defaultImageCache;
        // A cache hit under the asset key skips the storage lookup.
        if (map.containsKey(key) == true) {
            return sj.o_2.g((String) map.get(key));
        }
        // On a miss the URL is resolved from public/assets/defaultfull and passed to
        // CACHE_DEFAULT_FULL.
        sj.o_2 urlSingle = FirebaseHelpers.toCompletable(FirebaseHelpers.getStorageReference("public/assets/" + key));
        FullImageUrlFunctions mapper = FullImageUrlFunctions.CACHE_DEFAULT_FULL;
        return new gk.h_2<>(urlSingle, mapper);
    }

    @Override
    public final sj.a_2 getCurrentUserDetails() {
        UserDetailsLoader loader = new UserDetailsLoader("me");
        return new bk.c_2(loader);
    }
}
