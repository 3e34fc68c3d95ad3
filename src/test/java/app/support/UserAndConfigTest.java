/*
 * Drives UserProfileRepository and ConfigRepository against a freshly initialised Firebase in each
 * test. Users switch by signing in with custom tokens, so one test can act as alice and then bob.
 * The tests check that a name is claimed only once, that favourites stream add and remove
 * operations, that signed-out calls fail, and that seeded config and wallpapers load. await idles
 * the main looper so that posted results are present before assertions.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.messaging.UserNotLoggedInException;
import app.messaging.UsernameExistsException;
import io.reactivex.observers.TestObserver;
import model.ChatWallpaper;
import model.Favorite;
import model.ListOperation;
import model.RemoteSettings;

/** User names, favourites and config through the repositories against the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAndConfigTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own repository.
     */
    private final UserProfileRepository users = new UserProfileRepository();

    @Before
    public void setUp() {
        // Every existing app is deleted so that initializeApp creates a fresh default app for each
        // test.
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            app.delete();
        }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task queued on the main looper, then returns the same observer so the caller can
     * assert on its delivered values.
     */
    private static <T> TestObserver<T> await(TestObserver<T> observer) {
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    @Test
    public void aNameIsClaimedOnce() {
        FirebaseAuth.getInstance().signInWithCustomToken("alice");
        // alice claims "neo" first; bob's attempt must then fail with UsernameExistsException, and
        // the name stays with alice.
        await(users.updateUserName("neo").test()).assertComplete();

        FirebaseAuth.getInstance().signInWithCustomToken("bob");
        await(users.updateUserName("neo").test()).assertError(UsernameExistsException.class);
        assertEquals("neo", await(users.getUserName("alice").test()).values().get(0));
    }

    @Test
    public void aFavouriteIsAddedListedAndRemoved() {
        FirebaseAuth.getInstance().signInWithCustomToken("carol");
        // The favourites stream is subscribed before the add, so both the add and the remove are
        // recorded at positions 0 and 1.
        TestObserver<ListOperation<Favorite>> favorites = users.observeFavorites().test();

        await(users.addFavorite("lobby").test()).assertComplete();
        // An added favourite arrives with operation code 2, and the removal below arrives with 1.
        assertEquals(2, favorites.values().get(0).operation);
        assertEquals("lobby", favorites.values().get(0).item.chatId);

        await(users.removeFavorite("lobby").test()).assertComplete();
        assertEquals(1, favorites.values().get(1).operation);
        // RoomRepository's favourite check reads the same data, so the removal must show there as
        // false.
        assertEquals(false, await(app.room.RoomRepository.INSTANCE.isFavoriteRoom("lobby").test()).values().get(0));
    }

    @Test
    public void withoutAUserFavouritesFail() {
        FirebaseAuth.getInstance().signOut();
        // Both calls fail on subscription, without idling, when no user is signed in.
        users.addFavorite("lobby").test().assertError(UserNotLoggedInException.class);
        users.observeFavorites().test().assertError(UserNotLoggedInException.class);
    }

    @Test
    public void configAndWallpapersLoad() {
        Map<String, Object> app = new HashMap<>();
        app.put("privacyPolicy", "https://example.org/privacy");
        app.put("terms", "https://example.org/terms");
        // The seeded config maps the privacyPolicy and terms keys, and each wallpaper entry maps
        // an id to a storage path.
        FirebaseDatabase.getInstance().getReference("config/app").setValue(app);
        FirebaseDatabase.getInstance().getReference("config/wallpapers/sea").setValue("public/wallpapers/sea.jpg");
        // A file is uploaded at the wallpaper's path so its URL can be resolved.
        FirebaseStorage.getInstance().getReference().child("public/wallpapers/sea.jpg").putBytes(new byte[] {7});
        ConfigRepository config = new ConfigRepository(RuntimeEnvironment.getApplication());

        // loadAppConfig must complete before getLegalLinks, which is read with blockingGet and no
        // further idling; the stored "terms" key surfaces as termsAndConditions.
        await(config.loadAppConfig().test()).assertComplete();
        RemoteSettings links = config.getLegalLinks().blockingGet();
        assertEquals("https://example.org/privacy", links.privacyPolicy);
        assertEquals("https://example.org/terms", links.termsAndConditions);

        List<ChatWallpaper> wallpapers = await(config.getWallpapers().test()).values().get(0);
        assertEquals(1, wallpapers.size());
        // The wallpaper id is the database key, and its URL is a file: URI from storage.
        assertEquals("sea", wallpapers.get(0).id);
        assertTrue(wallpapers.get(0).url.startsWith("file:"));
    }
}
