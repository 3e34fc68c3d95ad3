/*
 * Checks the home screen's trending list. Each test writes counters and room messages straight
 * into the database, builds HomeActivity and idles the main looper, then reads the rows through
 * their view bindings. Rows come from counters under the configured country code, ranked by count,
 * and each shows its room's latest message as text or as a GIF. The country code is set in setUp,
 * and tearDown wipes the database and signs out, so tests share no data.
 */
package app.jalrerio.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.HomeActivity;
import com.ixvonia.jalrerio.view.impl.RoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.databinding.AdapterTrendingTopicBinding;
import app.support.ConfigRepository;

/** The trending tab of the home screen against the Firebase and Giphy stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TrendingTest {
    /**
     * Database root; tests write absolute paths under it, and tearDown removes it whole.
     */
    private DatabaseReference db;

    @Before
    public void setUp() {
        // The app reads the stand-in on the io scheduler; here that runs in line, so idling the
        // main looper delivers every answer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        db = FirebaseDatabase.getInstance().getReference();
        // The country code mx decides which counter branch the list reads, so counters under us
        // never show.
        new ConfigRepository(RuntimeEnvironment.getApplication()).setCountryCode("mx").subscribe();
    }

    @After
    public void tearDown() {
        // Signing out and removing the root leave the next test with no user and no data.
        FirebaseAuth.getInstance().signOut();
        db.removeValue();
        RxJavaPlugins.reset();
    }

    /**
     * Builds a map with the fields a room message carries. Callers add GIFId for type 5 and change
     * creationDate to set the order.
     */
    static Map<String, Object> message(String value, int type) {
        Map<String, Object> message = new HashMap<>();
        message.put("value", value);
        message.put("userUid", "alice");
        message.put("creationDate", 1L);
        message.put("status", 0);
        message.put("type", type);
        return message;
    }

    private static AdapterTrendingTopicBinding row(RecyclerView list, int position) {
        // A holder exists only for rows laid out; for any other position the cast result is null
        // and reading binding throws.
        return ((TrendingTopicsAdapter.TopicViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void listsTheRoomsWithTrafficWithTheirLastMessageAndOpensOne() {
        db.child("usersPublic/alice/name").setValue("Alice");
        // Only mx counters of one day are listed: abroad sits under another country, yesterday
        // under another day, and quiet has messages but no counter. So the list holds lobby and
        // music.
        db.child("totalcounters/20260101/mx/music").setValue(3);
        db.child("totalcounters/20260101/mx/lobby").setValue(7);
        db.child("totalcounters/20260101/us/abroad").setValue(9);
        db.child("totalcounters/20251231/mx/yesterday").setValue(50);
        db.child("rooms/lobby/messages/m1").setValue(message("hi all", 1));
        Map<String, Object> gif = message("look", 5);
        gif.put("GIFId", "wave");
        db.child("rooms/music/messages/m2").setValue(gif);
        db.child("rooms/quiet/messages/m3").setValue(message("nobody counts me", 1));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = home.findViewById(R.id.recyclerTrending);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are ranked by count, so lobby with 7 shows position 1, ahead of music with 3.
        AdapterTrendingTopicBinding busiest = row(list, 0);
        assertEquals("#lobby", busiest.trendingTopicName.getText().toString());
        assertEquals("1", busiest.position.getText().toString());
        assertEquals("7", busiest.messagesCount.getText().toString());
        // The author's name of the last message comes from usersPublic.
        assertEquals("Alice", busiest.userName.getText().toString());
        assertEquals("hi all", busiest.lasCommentText.getText().toString());
        AdapterTrendingTopicBinding gifRow = row(list, 1);
        assertEquals("#music", gifRow.trendingTopicName.getText().toString());
        // A type 5 last message shows its media id in the GIF view.
        assertEquals("wave", gifRow.gifComment.getMedia().getId());

        // A click opens the room with its key under roomKeyExtra, the extra RoomActivity reads.
        busiest.getRoot().performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("lobby", opened.getStringExtra("roomKeyExtra"));
    }

    @Test
    public void aNewGifShowsAfterOneThatCannotBeFound() {
        db.child("usersPublic/alice/name").setValue("Alice");
        db.child("totalcounters/20260101/mx/music").setValue(3);
        db.child("rooms/music/messages/m1").setValue(message("hi all", 1));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.recyclerTrending);

        // Two GIFs arrive at once; Giphy no longer has the first of them.
        Map<String, Object> gone = message("old one", 5);
        gone.put("GIFId", "removed");
        // creationDate 2 and 3 order the two GIFs, so party is the later one.
        gone.put("creationDate", 2L);
        db.child("rooms/music/messages/m2").setValue(gone);
        Map<String, Object> party = message("party time", 5);
        party.put("GIFId", "party");
        party.put("creationDate", 3L);
        db.child("rooms/music/messages/m3").setValue(party);
        shadowOf(Looper.getMainLooper()).idle();
        AdapterTrendingTopicBinding row = row(list, 0);
        // The row ends on the newer GIF, and its GIF view stays visible.
        assertEquals("party time", row.lasCommentText.getText().toString());
        assertEquals("party", row.gifComment.getMedia().getId());
        assertEquals(View.VISIBLE, row.gifComment.getVisibility());
    }
}
