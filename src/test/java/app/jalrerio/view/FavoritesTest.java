/*
 * Drives the home screen's favourites tab. The tests cover signing in from the login button,
 * backing out of sign-in, listing a favourite room with its last message and poster name, opening
 * and removing that room, and no longer updating once home is destroyed. Each test signs in or out
 * through FirebaseAuth and seeds data under the database root. tearDown signs out, deletes the
 * whole tree and resets RxJavaPlugins, so no test sees another's data or schedulers.
 */
package app.jalrerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.HomeActivity;
import com.ixvonia.jalrerio.view.impl.LoginImage;
import com.ixvonia.jalrerio.view.impl.RoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import app.databinding.AdapterFavoriteRoomBinding;
import app.room.RoomRepository;
import app.support.UserProfileRepository;

/** The favourites tab of the home screen against the Firebase and sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Root reference, used for seeding and wiped after each test.
     */
    private DatabaseReference db;

    @Before
    public void setUp() {
        // The app reads the stand-in on the io scheduler; here that runs in line, so idling the
        // main looper delivers every answer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        db = FirebaseDatabase.getInstance().getReference();
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        // removeValue on the root deletes every seeded user, room and favourite in one call.
        db.removeValue();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts home and turns to the favourites tab. */
    private static HomeActivity favoritesTab() {
        // setup() takes the activity through create, start, resume and visible before the tab is
        // changed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager2) home.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Index 1 is the favourites page, and the change is not animated. Idling after it is
        // therefore enough for the page to bind and load.
        idle();
        return home;
    }

    @Test
    public void signedOutShowsTheLoginButtonThatSignsIn() {
        FirebaseAuth.getInstance().signOut();
        HomeActivity home = favoritesTab();
        View loginButton = home.findViewById(R.id.loginButton);
        assertEquals(View.VISIBLE, loginButton.getVisibility());

        // The click asks for sign-in with a result. Robolectric only records that intent, so the
        // test builds the KickoffActivity from it by hand.
        loginButton.performClick();
        idle();
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(KickoffActivity.class.getName(), signIn.intent.getComponent().getClassName());
        KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, signIn.intent).setup().get();
        idle();
        // The login image is taken as the first child of googleButton's parent, so the test relies
        // on that layout order.
        View loginImage = ((ViewGroup) kickoff.findViewById(R.id.googleButton).getParent()).getChildAt(0);
        assertNotNull(((LoginImage) loginImage).getController());
        kickoff.findViewById(R.id.googleButton).performClick();
        idle();
        // The result code and data set by kickoff are passed back to home by hand, as the system
        // would when kickoff finishes.
        shadowOf(home).receiveResult(signIn.intent, shadowOf(kickoff).getResultCode(), shadowOf(kickoff).getResultIntent());
        idle();

        // Sign-in counts as done only if FirebaseAuth now has a current user, and home must then
        // hide the login button.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.GONE, loginButton.getVisibility());
    }

    @Test
    public void backingOutOfSignInShowsTheLoginErrorAndStaysSignedOut() {
        FirebaseAuth.getInstance().signOut();
        HomeActivity home = favoritesTab();
        View loginButton = home.findViewById(R.id.loginButton);
        loginButton.performClick();
        idle();
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, signIn.intent).setup().get();
        // Backing out leaves kickoff with whatever result it sets on back, and that result is then
        // delivered to home like any other.
        kickoff.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(home).receiveResult(signIn.intent, shadowOf(kickoff).getResultCode(), shadowOf(kickoff).getResultIntent());
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        // The snackbar text is looked up through the window's decor view with the Material
        // library's own id, not through the activity's layout ids.
        TextView snackbar = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(home.getString(R.string.loginError), snackbar.getText().toString());
    }

    @Test
    public void listsOpensAndRemovesTheFavourites() {
        // Signs in with a custom token and stores lobby as a favourite of that user before the
        // screen starts.
        FirebaseAuth.getInstance().signInWithCustomToken("carol");
        // Subscribing without waiting is enough here, because io work runs in line under the
        // trampoline handler.
        new UserProfileRepository().addFavorite("lobby").subscribe();
        // The row's expected user name comes from this usersPublic entry.
        db.child("usersPublic/alice/name").setValue("Alice");
        Map<String, Object> message = TrendingTest.message("see you there", 1);
        db.child("rooms/lobby/messages/m1").setValue(message);

        HomeActivity home = favoritesTab();
        assertEquals(View.GONE, home.findViewById(R.id.loginButton).getVisibility());
        View spinner = home.findViewById(R.id.ProgressBar);
        // The spinner must be hidden once the list has loaded.
        assertFalse(spinner.isShown());
        RecyclerView list = home.findViewById(R.id.favoritesRecycler);
        // Exactly one favourite was stored, so the adapter must hold exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The holder at position 0 exposes its binding, which gives direct access to the row's
        // views.
        AdapterFavoriteRoomBinding row = ((FavoriteRoomAdapter.FavoriteRoomViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        // The room name is shown with a leading #.
        assertEquals("#lobby", row.trendingTopicName.getText().toString());
        assertEquals("Alice", row.userName.getText().toString());
        assertEquals("see you there", row.messageContent.getText().toString());

        row.getRoot().performClick();
        // getNextStartedActivity returns the recorded intent without launching RoomActivity, and
        // the room key travels in the roomKeyExtra extra.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("lobby", opened.getStringExtra("roomKeyExtra"));

        // Tapping the favourite icon removes the room. After idling, the row must be gone, the
        // spinner still hidden and the repository must report lobby as no longer a favourite.
        row.favoriteIcon.performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(spinner.isShown());
        // test() subscribes at once, but the value arrives only after idle(), so assertValue comes
        // after it.
        TestObserver<Boolean> favorite = RoomRepository.INSTANCE.isFavoriteRoom("lobby").test();
        idle();
        favorite.assertValue(false);
    }

    @Test
    public void aClosedHomeNoLongerFollowsAFavouritesLastMessage() {
        FirebaseAuth.getInstance().signInWithCustomToken("carol");
        new UserProfileRepository().addFavorite("lobby").subscribe();
        db.child("usersPublic/alice/name").setValue("Alice");
        db.child("rooms/lobby/messages/m1").setValue(TrendingTest.message("see you there", 1));
        // The controller is kept this time so the test can drive home through pause, stop and
        // destroy.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewPager2) home.get().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        idle();
        RecyclerView list = home.get().findViewById(R.id.favoritesRecycler);
        AdapterFavoriteRoomBinding row = ((FavoriteRoomAdapter.FavoriteRoomViewHolder) list.findViewHolderForAdapterPosition(0)).binding;

        // Destroying home must end its subscription to the room's last message.
        home.pause().stop().destroy();
        Map<String, Object> later = TrendingTest.message("a later one", 1);
        // The second message gets creationDate 2 and a new key, m2, so that it follows the first
        // one in the room.
        later.put("creationDate", 2L);
        db.child("rooms/lobby/messages/m2").setValue(later);
        idle();
        // The row still shows the first text, which shows that no update reached the destroyed
        // screen's views.
        assertEquals("see you there", row.messageContent.getText().toString());
    }
}
