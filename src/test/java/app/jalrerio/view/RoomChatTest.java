/*
 * Drives the room screen end to end in Robolectric. Each test seeds the database through
 * RoomRepository or the Firebase helpers, opens RoomActivity through open() and acts on real
 * views. It then reads the database back with read() or onlyChild() to check what was written. The
 * fragment field is set by open() and every view helper reads it, so open() must run before row(),
 * shownTexts(), send() or attach(). Background Rx work runs inline and idle() drains the main
 * looper, so one idle() after each action makes writes and view updates visible; only idleFor
 * moves the clock.
 */
package app.jalrerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.giphy.sdk.ui.views.GifView;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixvonia.jalrerio.ImageDetailActivity;
import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;
import com.ixvonia.jalrerio.view.impl.RoomActivity;
import com.ixvonia.jalrerio.view.impl.SettingsActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.reply.LeftReplyView;
import app.room.RoomRepository;
import app.support.UserProfileRepository;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.Start;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;
import gun0912.tedimagepicker.TedImagePickerActivity;
import model.Counter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import reflection.FirebaseHelpers;

/**
 * Room chat and its attachments: RoomActivity opened with the intent Home and Favourites send,
 * under the manifest's App, against the Firebase stand-in, which each test starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    /**
     * The application Robolectric built from the manifest; intents, permission grants and
     * started-activity checks all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and read by every view helper, so those helpers need open() to have run
     * earlier in the same test.
     */
    private RoomFragment fragment;

    @Before
    public void setUp() {
        // Rx work scheduled on io runs inline on the calling thread, so after subscribe() and
        // idle() the work has finished.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Deleting every app first makes initializeApp build a new default app, rather than hand
        // back the previous test's app with its data and signed-in user.
        for (FirebaseApp firebaseApp : FirebaseApp.getApps(app)) {
            firebaseApp.delete();
        }
        FirebaseApp.initializeApp(app);
        // The name cache is static and outlives a test, so a name cached earlier would otherwise
        // show in place of what this test writes.
        UserProfileRepository.userNameCache.clear();
        // The token doubles as the signed-in uid: the favourites, user-report and room-report
        // paths read later use the same string.
        FirebaseAuth.getInstance().signInWithCustomToken("alice");
        // Gives the second user a display name, so rows they send show it.
        FirebaseHelpers.getReference("usersPublic/bob/name").setValue("Bob");
        idle();
    }

    @After
    public void tearDown() {
        // Restores the default io scheduler so the inline one does not carry over into other test
        // classes.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs every task due now on the paused main looper without moving the clock, so delayed
        // work such as a two-minute poll stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RoomFragment open(String roomKey) {
        // The room key travels as roomKeyExtra, the same extra the trending list puts on the
        // intent it starts.
        Intent intent = new Intent(app, RoomActivity.class).putExtra("roomKeyExtra", roomKey);
        // setup() runs create, start, post-create, resume and visible, so the fragment's view
        // exists when idle() delivers the database answers.
        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        idle();
        // The activity hosts the fragment directly in the content container, so it is found by
        // that id rather than by a tag.
        fragment = (RoomFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment;
    }

    private static Object read(String path) {
        // A one-element array lets the lambda hand the value out. It stays null when the path
        // holds nothing, which is how tests check that a node was removed.
        Object[] value = new Object[1];
        FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference(path))
                .subscribe(snapshot -> value[0] = ((DataSnapshot) snapshot).getValue());
        // Idling delivers the snapshot. The value is a Map for an object node, a Long for a whole
        // number such as a message type, a Boolean for true, or null for an absent path.
        idle();
        return value[0];
    }

    /** The texts the message list shows, the room laid out as on a phone screen. */
    private List<String> shownTexts() {
        // Exact 1080 by 1920 specs give the same layout on every run, whatever size the window was
        // given.
        View room = fragment.requireView();
        // RecyclerView creates and binds rows only during layout. Without this measure and layout
        // pass, findViewHolderForAdapterPosition and the text walk can find no rows.
        room.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        room.layout(0, 0, 1080, 1920);
        idle();
        // Only the message list is walked, so dialogs and the input field are not in the result.
        return collectTexts(fragment.getViewDataBinding().commentsRecycler);
    }

    /** Whether no sibling drawn after view covers its middle. */
    private boolean uncovered(View view) {
        // The layout pass gives every view real bounds; before it they can all be zero.
        shownTexts();
        ViewGroup parent = (ViewGroup) view.getParent();
        // Worked example: a container laid out from 0 to 1080 across and 1700 to 1800 down has its
        // middle at 540, 1750. A sibling spanning 1600 to 1920 down would cover that point.
        int x = (view.getLeft() + view.getRight()) / 2;
        int y = (view.getTop() + view.getBottom()) / 2;
        // Only later siblings are checked, because with the default drawing order they are drawn
        // over the view; earlier siblings and views outside the parent are not considered.
        for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            // Bounds are half-open and only visible siblings count, so an invisible or gone
            // sibling never covers the view.
            if (other.getVisibility() == View.VISIBLE && x >= other.getLeft() && x < other.getRight() && y >= other.getTop() && y < other.getBottom()) {
                return false;
            }
        }
        return true;
    }

    private static List<String> collectTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An EditText is a TextView, so typed input is collected too. Visibility is checked on
        // each TextView only, so a visible TextView inside a hidden group is still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, so texts come out depth-first in each group's
            // child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void openRoomShowsItsMessagesAndSendsText() {
        // The message is written before the room opens, so it has to arrive with the room's first
        // load.
        RoomRepository.INSTANCE.sendTextMessage("bob", "hi all", "lobby").subscribe();
        idle();

        open("lobby");
        // The toolbar title is the room key with a hash prefix.
        assertEquals("#lobby", fragment.getViewDataBinding().toolbar.getTitle().toString());
        // Opening a room records its key under roomsIds.
        assertEquals(Boolean.TRUE, read("roomsIds/lobby"));
        View bobs = row(0).messageView.getView();
        assertEquals("hi all", ((TextView) bobs.findViewById(R.id.content)).getText().toString());
        assertEquals("Bob", ((TextView) bobs.findViewById(R.id.userName)).getText().toString());
        // A message sent just now shows the recentMessageDate string rather than a clock time.
        assertEquals(app.getString(R.string.recentMessageDate), ((TextView) bobs.findViewById(R.id.app_text_date)).getText().toString());

        // A new user is asked for a name first, and gives it in Settings.
        send("hello there");
        // The prompt is searched from the window's root view, so it is found even when placed
        // outside the fragment's own layout. The message count stays at one, so the unnamed send
        // wrote nothing.
        assertTrue(collectTexts(fragment.requireView().getRootView()).contains(app.getString(R.string.chooseUserNameMessage)));
        assertEquals(1, ((Map<?, ?>) read("rooms/lobby/messages")).size());
        // With a name chosen, the same text goes through.
        SettingsActivityTest.chooseName("Alice");
        send("hello there");

        // A successful send clears the input.
        assertEquals("", fragment.getViewDataBinding().commentEditText.getText().toString());
        List<String> texts = shownTexts();
        assertTrue(texts.toString(), texts.contains("hello there"));
        // The adapter now holds two items: the earlier message and this one.
        assertEquals(2, fragment.adapter.getItemCount());
    }

    /** The only child of path, a push id's value. */
    private static Map<?, ?> onlyChild(String path) {
        // Push keys are generated, so the test takes the one value rather than a known key. An
        // absent path makes read() return null, which fails with a NullPointerException instead of
        // the assertion message.
        Map<?, ?> children = (Map<?, ?>) read(path);
        // The map is the failure message, so a wrong count shows what was written.
        assertEquals(String.valueOf(children), 1, children.size());
        return (Map<?, ?>) children.values().iterator().next();
    }

    private RoomAdapter.ItemViewHolder row(int position) {
        // Lays out first so the holder exists; the result is null for a position not laid out.
        // Position 0 is the newest message: in the reply test the new reply takes row 0 and the
        // original moves to row 1.
        shownTexts();
        return (RoomAdapter.ItemViewHolder) fragment.getViewDataBinding().commentsRecycler.findViewHolderForAdapterPosition(position);
    }

    /** Types reason into the open text dialog of that tag and presses OK. */
    private void answerDialog(String tag, String reason) {
        // Idles first, so a dialog fragment shown by the preceding click is attached and can be
        // found by its tag.
        idle();
        EditTextDialogFragment dialogFragment = (EditTextDialogFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag(tag);
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        ((TextView) dialog.findViewById(R.id.inputEditText)).setText(reason);
        // The positive button is clicked on the dialog itself, so its listener runs as it would
        // for a user.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void replyToAMessageAndReportItsAuthor() {
        // A name is chosen first, so the reply is not stopped by the name prompt.
        SettingsActivityTest.chooseName("Alice");
        RoomRepository.INSTANCE.sendTextMessage("bob", "hi all", "lobby").subscribe();
        idle();
        // The only message is the second user's, so the first key is that message's key.
        String bobsKey = (String) ((Map<?, ?>) read("rooms/lobby/messages")).keySet().iterator().next();
        open("lobby");

        // The more button pops the message menu with what another user's text allows.
        row(0).messageView.getView().findViewById(R.id.moreButton).performClick();
        idle();
        // Another user's text offers four entries, the fourth being Report user.
        assertEquals(4, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        assertEquals("Report user", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(3).getTitle().toString());

        // Item id 8 starts a reply, after which the reply container shows the sender's name.
        row(0).onMenuItemClick(new RoboMenuItem(8));
        idle();
        assertTrue(collectTexts(fragment.getViewDataBinding().replyContainer).contains("Bob"));
        // The container must not sit under a later sibling, or the quoted message would be hidden
        // while typing.
        assertTrue(uncovered(fragment.getViewDataBinding().replyContainer));
        fragment.getViewDataBinding().commentEditText.setText("agreed");
        fragment.getViewDataBinding().sendButton.performClick();
        idle();
        // The reply is picked out by its value because its push key is not known.
        Map<?, ?> reply = (Map<?, ?>) ((Map<?, ?>) read("rooms/lobby/messages")).values().stream()
                .filter(m -> "agreed".equals(((Map<?, ?>) m).get("value"))).findFirst().get();
        // Type 6 together with replyMessageId ties the new message to the one it answers.
        assertEquals(6L, reply.get("type"));
        assertEquals(bobsKey, reply.get("replyMessageId"));
        // The reply container is emptied once the reply is sent.
        assertEquals(0, fragment.getViewDataBinding().replyContainer.getChildCount());

        // The new reply now holds row 0, so the replied-to message is row 1. Item id 32 opens the
        // report dialog tagged dialog.
        row(1).onMenuItemClick(new RoboMenuItem(32));
        answerDialog("dialog", "spam");
        // The report is pushed under the reported user and then the reporter, carrying the typed
        // reason and the message key.
        Map<?, ?> report = onlyChild("userReports/bob/alice");
        assertEquals("spam", report.get("description"));
        assertEquals(bobsKey, report.get("messageKey"));

        // Another user's reply, the newest row, shows its text and its sender.
        RoomRepository.INSTANCE.sendReply("bob", "thanks", "lobby", bobsKey).subscribe();
        idle();
        LeftReplyView bobsReply = (LeftReplyView) row(0).messageView;
        assertEquals("thanks", bobsReply.binding.contentText.getText().toString());
        assertEquals("Bob", bobsReply.binding.userNameText.getText().toString());
    }

    @Test
    public void roomMenuFavouritesSharesAndReportsTheRoom() {
        open("lobby");
        // The same MenuItem is kept so its title can be checked after each toggle.
        MenuItem favourite = fragment.getViewDataBinding().toolbar.getMenu().findItem(R.id.action_favorite_chat);

        fragment.onMenuItemClick(favourite);
        idle();
        // The first click pushes a favourite entry holding the room key under the signed-in user,
        // and the title then offers removal.
        assertEquals("lobby", onlyChild("usersPrivate/alice/favorites").get("chatId"));
        assertEquals(app.getString(R.string.removeFromFavorites), favourite.getTitle().toString());
        fragment.onMenuItemClick(favourite);
        idle();
        // The second click removes the entry, and with it the favorites node, which reads back
        // null.
        assertEquals(null, read("usersPrivate/alice/favorites"));

        fragment.onMenuItemClick(fragment.getViewDataBinding().toolbar.getMenu().findItem(R.id.shareRoom));
        idle();
        // The share action starts a chooser whose EXTRA_INTENT carries the share intent with the
        // link text.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://links.example/"));

        fragment.onMenuItemClick(fragment.getViewDataBinding().toolbar.getMenu().findItem(R.id.reportRoom));
        answerDialog("reportDialog", "offensive name");
        // The room report is stored under the room and then the reporter, with the reason as
        // message.
        assertEquals("offensive name", onlyChild("roomReports/lobby/alice").get("message"));
    }

    @Test
    public void sentMessagesAreCountedPerRoom() {
        SettingsActivityTest.chooseName("Alice");
        open("lobby");
        fragment.getViewDataBinding().commentEditText.setText("one");
        fragment.getViewDataBinding().sendButton.performClick();
        idle();
        fragment.getViewDataBinding().commentEditText.setText("two");
        fragment.getViewDataBinding().sendButton.performClick();
        idle();

        // Two sends in one room give one counter with count 2, not two rows of one.
        List<Counter> counters = new LocalCountersBufferImpl(app).fetch().blockingGet();
        assertEquals(1, counters.size());
        assertEquals("lobby", counters.get(0).roomId);
        assertEquals(2, counters.get(0).count);
    }

    @Test
    public void aSignedOutSendAsksToSignInThenSendsThePendingText() {
        SettingsActivityTest.chooseName("Alice");
        // A name is chosen but the user is signed out, so the send has no user.
        FirebaseAuth.getInstance().signOut();
        open("lobby");
        fragment.getViewDataBinding().commentEditText.setText("hello");
        fragment.getViewDataBinding().sendButton.performClick();
        idle();
        // Nothing is written; the sign-in activity is started for a result instead.
        assertEquals(null, read("rooms/lobby/messages"));
        Intent signIn = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), signIn.getComponent().getClassName());

        // Signing in before the result is delivered means a user is present when the fragment
        // handles RESULT_OK.
        FirebaseAuth.getInstance().signInWithCustomToken("alice");
        shadowOf(fragment.requireActivity()).receiveResult(signIn, Activity.RESULT_OK, IdpResponse.forSuccess("phone").toIntent());
        idle();
        // The text kept from the first attempt is sent without being typed again.
        assertEquals("hello", onlyChild("rooms/lobby/messages").get("value"));
    }

    /** Opens the attach sheet from the input's end icon and taps one of its entries. */
    private void attach(int entryId) {
        // The attach sheet opens from the end icon of the input layout and is shown under the tag
        // menu.
        fragment.getViewDataBinding().userNameLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        idle();
        AttachMenuDialogFragment sheet = (AttachMenuDialogFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("menu");
        // Entries live in the sheet's dialog, not in the fragment's view.
        sheet.getDialog().findViewById(entryId).performClick();
        idle();
    }

    private void send(String text) {
        fragment.getViewDataBinding().commentEditText.setText(text);
        fragment.getViewDataBinding().sendButton.performClick();
        // Idling lets the write and the list update land before the caller reads them.
        idle();
    }

    @Test
    public void sendAGifPickedInTheGifPicker() {
        SettingsActivityTest.chooseName("Alice");
        open("lobby");
        attach(R.id.gifButton);
        // The picker is a dialog fragment tagged gifs, and its list is looked up in the dialog's
        // window.
        GiphyDialogFragment picker = (GiphyDialogFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("gifs");
        ListView gifs = (ListView) ((AlertDialog) picker.getDialog()).findViewById(android.R.id.list);
        idle();
        // Position 0 is the media with id wave; picking it puts a preview into the reply
        // container.
        gifs.performItemClick(null, 0, 0);
        idle();
        GifView preview = fragment.getViewDataBinding().replyContainer.findViewById(R.id.gif);
        assertEquals("wave", preview.getMedia().getId());

        send("look");
        Map<?, ?> message = onlyChild("rooms/lobby/messages");
        // A GIF message has type 5 and stores the media id as GIFId, next to the typed text.
        assertEquals(5L, message.get("type"));
        assertEquals("wave", message.get("GIFId"));
        assertEquals(0, fragment.getViewDataBinding().replyContainer.getChildCount());
        shownTexts();
        GifView shown = row(0).messageView.getView().findViewById(R.id.image);
        assertEquals("wave", shown.getMedia().getId());
        assertEquals("look", ((TextView) row(0).messageView.getView().findViewById(R.id.messageValue)).getText().toString());
    }

    @Test
    public void sendALocationPickedOnTheMap() {
        SettingsActivityTest.chooseName("Alice");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open("lobby");
        attach(R.id.location);
        ShadowActivity room = shadowOf(fragment.requireActivity());
        Intent pick = room.getNextStartedActivityForResult().intent;
        // The selector is built from the very intent the room started, so it sees the same extras,
        // and its result is later handed back against that intent.
        LocationSelectorActivity selector = Robolectric.buildActivity(LocationSelectorActivity.class, pick).setup().get();
        idle();
        // A map click drops one marker at the clicked point; the check button then sets the
        // activity result.
        selector.map.click(new LatLng(19.5, -99.25));
        idle();
        assertEquals(1, selector.map.getMarkers().size());
        selector.binding.checkButton.performClick();
        // The result is delivered by hand because Robolectric does not pass results between
        // activities on its own.
        room.receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        idle();
        assertEquals(1, fragment.getViewDataBinding().replyContainer.getChildCount());

        send("here");
        Map<?, ?> message = onlyChild("rooms/lobby/messages");
        assertEquals(3L, message.get("type"));
        // Delta 0 is enough because 19.5 and -99.25 are exact in binary and survive the round trip
        // unchanged.
        assertEquals(19.5, ((Number) message.get("latitude")).doubleValue(), 0);
        assertEquals(-99.25, ((Number) message.get("longitude")).doubleValue(), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openASentImageFullScreen() throws Exception {
        // Native graphics mode makes bitmaps hold real pixels, so the final colour check is
        // meaningful. Fresco is started before any image view is inflated.
        Start.startFrescoWithoutNativeCode(app);
        // A 64 by 64 red square is sent as a PNG, and the centre pixel of the detail screen must
        // come out red.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        RoomRepository.INSTANCE.sendImageMessage("bob", "lobby", png.toByteArray(), "a view").subscribe();
        idle();
        open("lobby");
        // Once the room has loaded, no row still shows the loading text.
        assertFalse(shownTexts().contains(app.getString(R.string.loading)));
        row(0).messageView.getView().findViewById(R.id.image).performClick();
        idle();

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is given a file: URL for the image.
        assertTrue(detail.getStringExtra("urlParam"), detail.getStringExtra("urlParam").startsWith("file:"));
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup().get();
        idle();
        // The detail toolbar shows the sender's name.
        assertEquals("Bob", activity.binding.toolbar.getTitle().toString());
        // The image decodes off the main thread, so the loop sleeps and idles up to 100 times 20
        // ms, about two seconds, until the hierarchy has an image.
        for (int i = 0; i < 100 && !activity.binding.image.getHierarchy().hasImage(); i++) {
            Thread.sleep(20);
            idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view into a bitmap renders the screen as it is shown.
        screen.draw(new Canvas(shot));
        int[] at = new int[2];
        activity.binding.image.getLocationInWindow(at);
        // getLocationInWindow gives the image's offset inside the decor view. For example, an
        // image at 0, 168 that is 1080 by 1500 is checked at pixel 540, 918.
        assertEquals(Color.RED, shot.getPixel(at[0] + activity.binding.image.getWidth() / 2, at[1] + activity.binding.image.getHeight() / 2));
    }

    @Test
    public void aNativeAdJoinsTheListEveryTwoMinutes() {
        RoomRepository.INSTANCE.sendTextMessage("bob", "hi all", "lobby").subscribe();
        open("lobby");
        // idleFor moves the clock two minutes and runs what falls due, which adds the ad row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        List<String> texts = shownTexts();
        assertEquals(2, fragment.adapter.getItemCount());
        // The ad takes position 0 with view type 11, ahead of the message, and shows the Ad label.
        assertEquals(11, fragment.adapter.getItemViewType(0));
        assertTrue(texts.toString(), texts.contains("Ad"));
    }

    @Test
    public void aClosedRoomLeavesNoPollBehind() {
        Intent intent = new Intent(app, RoomActivity.class).putExtra("roomKeyExtra", "lobby");
        // The controller is kept, unlike in open(), so the activity can be driven through to
        // destroy.
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        idle();
        room.pause().stop().destroy();
        // Two minutes on, the closed room has nothing left to run: no ad poll posts itself again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        // ZERO means the looper has no task queued at all.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void sendAnImagePickedInTheGallery() throws Exception {
        SettingsActivityTest.chooseName("Alice");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Content URI of picture 7, which the Gallery provider lists first.
        Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        // Registering under MediaStore.AUTHORITY sends the picker's queries and file opens to
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 2048 by 1536 JPEG is saved as 7.jpg in the cache, the file Gallery.openFile serves for
        // picture 7.
        Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(new File(app.getCacheDir(), "7.jpg").toPath(), jpeg.toByteArray());

        open("lobby");
        attach(R.id.pictureOrGallery);
        Intent pick = shadowOf(app).getNextStartedActivity();
        TedImagePickerActivity picker = Robolectric.buildActivity(TedImagePickerActivity.class, pick).setup().get();
        ListView pictures = (ListView) picker.binding.drawerLayout.getChildAt(0);
        // Two pictures, newest first: 7 with date 200 comes before 8 with date 100.
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals(picture, pictures.getAdapter().getItem(0));
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 8), pictures.getAdapter().getItem(1));
        pictures.performItemClick(null, 0, 0);
        idle();
        SimpleDraweeView preview = fragment.getViewDataBinding().replyContainer.findViewById(R.id.attachedImage);
        assertTrue(preview != null);

        send("nice");
        // The message key is read before onlyChild, so the image URL can be asked for by key.
        String key = (String) ((Map<?, ?>) read("rooms/lobby/messages")).keySet().iterator().next();
        Map<?, ?> message = onlyChild("rooms/lobby/messages");
        assertEquals(2L, message.get("type"));
        assertEquals("nice", message.get("value"));
        String[] url = new String[1];
        // The URL is a file URI whose path is decoded back into a bitmap.
        RoomRepository.INSTANCE.getMessageImageUrl("lobby", key).subscribe(value -> url[0] = value);
        idle();
        Bitmap uploaded = BitmapFactory.decodeFile(Uri.parse(url[0]).getPath());
        // The 2048-wide picture comes back 1024 wide, so the send scales it down before upload.
        assertEquals(1024, uploaded.getWidth());
    }

    /**
     * The device's gallery, newest first: pictures 7 and 8 in two albums, with no file path; each
     * picture is handed out as a file descriptor, as a device's gallery does.
     */
    public static final class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true lets the provider be used once registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection, which must be non-null.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each picture row is id, album name and date added, in that order.
            for (Object[] picture : new Object[][] {{7L, "Screenshots", 200L}, {8L, "Camera", 100L}}) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Worked example: the projection _id, date_added gives picture 7 the row 7,
                    // 200. A column outside the three is null.
                    int column = java.util.Arrays.asList("_id", "bucket_display_name", "date_added").indexOf(projection[i]);
                    row[i] = column < 0 ? null : picture[column];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last segment of the URI is the picture id, so picture 7 opens 7.jpg in the
            // cache. Picture 8 has no file, and ParcelFileDescriptor.open throws
            // FileNotFoundException for it.
            File picture = new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".jpg");
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type and no writes: inserts return null, and deletes and updates touch zero
            // rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
