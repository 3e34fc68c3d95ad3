/*
 * Exercises the room search in HomeActivity's SearchFragment. setUp seeds three room ids under
 * roomsIds and starts HomeActivity. suggestionsFor types a query, submits it with IME_ACTION_GO,
 * drains the main looper, and lays out the popup's RecyclerView so that its rows are bound. The
 * tests read rows by adapter position and click one to open RoomActivity. They then follow that
 * room's share action to check that the shared link resolves back to the same room.
 */
package com.ixvonia.jalrerio.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixvonia.jalrerio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Job 10: the home screen's room search, against the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private HomeActivity home;
    private SearchFragment search;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        db.child("roomsIds/news").setValue(true);
        db.child("roomsIds/newyork").setValue(true);
        db.child("roomsIds/music").setValue(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        search = (SearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.searchFragmentContainerView);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private RecyclerView suggestionsFor(String query) {
        // search.binding and suggestionsPopup are read straight from the fragment, so these fields
        // must stay reachable from this package.
        search.binding.searchInputEditText.setText(query);
        search.binding.searchInputEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) search.suggestionsPopup.getContentView();
        // Nothing lays out a list inside a popup here; measuring it and laying it out at 480x800
        // binds its rows, otherwise findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String suggestion(RecyclerView list, int position) {
        // Returns the text of the row's suggestion view; the row must be bound, which
        // suggestionsFor's layout ensures.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.suggestion)).getText().toString();
    }

    @Test
    public void roomsStartingWithTheQueryAreSuggestedAndOneOpens() {
        RecyclerView list = suggestionsFor("#new");

        // "#new" gives three rows: the typed query itself first, then the rooms starting with it,
        // news and newyork.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("#new", suggestion(list, 0));
        assertEquals("#news", suggestion(list, 1));
        assertEquals("#newyork", suggestion(list, 2));
        // Row 1 is "#news"; clicking it starts RoomActivity and dismisses the popup.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(search.suggestionsPopup.isShowing());

        // The link the room shares leads back to it.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) room.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.shareRoom, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The share action goes out through a wrapping intent whose EXTRA_INTENT holds the real
        // share intent, and that intent carries the link text in EXTRA_TEXT.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)));
        // Resolving the shared link with FirebaseDynamicLinks gives a deep link whose "room"
        // parameter is the key without its "#".
        assertEquals("news", FirebaseDynamicLinks.getInstance().getDynamicLink(link).getResult().getLink().getQueryParameter("room"));
    }

    @Test
    public void anExistingRoomIsListedOnceAndABareHashClosesTheList() {
        RecyclerView list = suggestionsFor("music");
        // A query without "#" still matches; since it names an existing room, that room is listed
        // once and not also as a separate typed entry.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("#music", suggestion(list, 0));

        suggestionsFor("#");
        // A query of only "#" closes the suggestions popup.
        assertFalse(search.suggestionsPopup.isShowing());
    }
}
