/*
 * Runs the private chat screens and the notification reply receiver under the manifest's
 * application, seeding the database directly and reading back what the code wrote. Every test
 * starts signed in as alice, with bob's public name set to "Bob". io work runs on the trampoline,
 * so writes made by the screens finish within a looper idle, and read idles before it queries.
 * Helpers open the chat with bob, type and send, deliver a notification reply broadcast and
 * collect the visible texts; chatActivity holds whichever chat screen openChatWithBob opened last.
 */
package com.ixvonia.jalrerio.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.RemoteInput;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvonia.jalrerio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.AdapterChatInfoBinding;
import app.databinding.FragmentChatBinding;
import app.jalrerio.view.PrivateChatsAdapter;
import app.jalrerio.view.PrivateChatFragment;
import app.support.UserProfileRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import reflection.FirebaseHelpers;

/**
 * Job 7: the private chats list, a private chat, and a reply from a notification, under the
 * manifest's App, against the Firebase stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DatabaseReference db;
    private PrivateChatActivity chatActivity;

    @Before
    public void setUp() {
        // With trampoline, io work runs on the calling thread, so a single looper idle settles the
        // database writes it starts.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Any data source given to MediaPlayer gets default media info, so playback started by the
        // screens doesn't fail on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The users repository caches names for the whole process.
        UserProfileRepository.userNameCache.clear();
        db = FirebaseDatabase.getInstance().getReference();
        // bob's public name "Bob" differs from his uid "bob", which lets the tests tell the shown
        // name from the id.
        db.child("usersPublic/bob/name").setValue("Bob");
        FirebaseAuth.getInstance().signInWithCustomToken("alice");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so writes posted by the code under test have landed, then blocks on a single
     * read of the path.
     */
    private static DataSnapshot read(String path) {
        idle();
        return (DataSnapshot) FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference(path)).blockingGet();
    }

    /**
     * Builds the intent a notification's reply action delivers: chat key c1, title "bob", and the
     * typed text stored as a RemoteInput result under "message". The explicit component routes the
     * broadcast to ReplyMessageBroadcastReceiver, and idling lets it run.
     */
    private void replyFromNotification(String text) {
        Intent intent = new Intent(context, ReplyMessageBroadcastReceiver.class).putExtra("chatKey", "c1").putExtra("title", "bob");
        Bundle results = new Bundle();
        results.putCharSequence("message", text);
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("message").build()}, intent, results);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListShowsEachChatWithItsLastMessageAndOpensIt() {
        Map<String, Object> last = new HashMap<>();
        last.put("value", "see you");
        last.put("userUid", "bob");
        last.put("creationDate", 1L);
        last.put("status", 0);
        last.put("type", 1);
        Map<String, Object> chat = new HashMap<>();
        chat.put("chatId", "c1");
        chat.put("uid", "bob");
        chat.put("timestamp", 1L);
        chat.put("lastMessage", last);
        // One chat of alice's with bob, whose last message is a plain text from bob.
        db.child("usersPrivate/alice/chats/c1").setValue(chat);

        PrivateChatsActivity chats = Robolectric.buildActivity(PrivateChatsActivity.class, new Intent(context, PrivateChatsActivity.class)).setup().get();
        idle();
        RecyclerView list = chats.binding.recyclerView;
        // Measure and layout make the RecyclerView create and bind its rows; before that,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        AdapterChatInfoBinding row = ((PrivateChatsAdapter.PrivateChatViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        // The row shows bob's public name, looked up from usersPublic, rather than his uid.
        assertEquals("Bob", row.userName.getText().toString());
        assertEquals("see you", row.messageContent.getText().toString());

        // Clicking the row must start PrivateChatActivity with bob's uid as destinationUid.
        row.getRoot().performClick();
        Intent opened = shadowOf(chats).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("bob", opened.getStringExtra("destinationUid"));
    }

    @Test
    public void aFastScrollShowsEachRowsOwnAttachment() {
        // Fifteen older chats end in a GIF, the five newest in a picture.
        for (int i = 0; i < 20; i++) {
            // Each chat's timestamp is its index; chats c0 to c14 end in a type 5 message with a
            // GIF id, and c15 to c19 in a type 2 picture.
            Map<String, Object> last = new HashMap<>();
            last.put("value", "m" + i);
            last.put("userUid", "bob");
            last.put("creationDate", 1L);
            last.put("status", 0);
            last.put("type", i < 15 ? 5 : 2);
            if (i < 15) {
                last.put("GIFId", "wave");
            }
            Map<String, Object> chat = new HashMap<>();
            chat.put("chatId", "c" + i);
            chat.put("uid", "bob");
            chat.put("timestamp", (long) i);
            chat.put("lastMessage", last);
            db.child("usersPrivate/alice/chats/c" + i).setValue(chat);
        }
        PrivateChatsActivity chats = Robolectric.buildActivity(PrivateChatsActivity.class, new Intent(context, PrivateChatsActivity.class)).setup().get();
        idle();
        RecyclerView list = chats.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // One swipe to the end rebinds rows before their GIF lookups answer.
        list.scrollBy(0, 100000);
        // Idling lets the GIF lookups started by earlier binds answer, after their views were
        // recycled into other rows.
        idle();
        // Only rows still attached after the scroll are checked, and the assertion treats
        // positions 15 and up as the picture chats.
        for (int i = 0; i < list.getChildCount(); i++) {
            PrivateChatsAdapter.PrivateChatViewHolder holder = (PrivateChatsAdapter.PrivateChatViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.getAdapterPosition() >= 15) {
                assertEquals(View.VISIBLE, holder.binding.commentImage.getVisibility());
                assertEquals(View.GONE, holder.binding.gifComment.getVisibility());
            }
        }
    }

    /** Opens the chat with bob as a push or the chats list does. */
    private FragmentChatBinding openChatWithBob() {
        // The fragment is found in R.id.fragmentContainer, and chatActivity is kept so that
        // shownTexts and the result tests use the activity last opened.
        chatActivity = Robolectric.buildActivity(PrivateChatActivity.class, PrivateChatActivity.companion.createIntent(context, "bob")).setup().get();
        idle();
        return ((PrivateChatFragment) chatActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).getViewDataBinding();
    }

    private void send(FragmentChatBinding chat, String text) {
        chat.commentEditText.setText(text);
        // Clicking send is what the user does; idling then lets the send and its database writes
        // finish.
        chat.sendButton.performClick();
        idle();
    }

    @Test
    public void aFirstMessageStartsTheChatForBothUsersAndBlockingItDisablesSendingUntilUnblocked() {
        // alice gets a name first, because a send without one opens the name prompt, as the next
        // test shows.
        SettingsActivityTest.chooseName("Alice");
        FragmentChatBinding chat = openChatWithBob();
        send(chat, "hello bob");

        // bob's first chat entry, whose key is the chat id that both users' lists share.
        DataSnapshot bobsChat = read("usersPrivate/bob/chats").getChildren().iterator().next();
        assertEquals("alice", bobsChat.child("uid").getValue(String.class));
        assertEquals("hello bob", bobsChat.child("lastMessage/value").getValue(String.class));
        String chatId = bobsChat.getKey();
        assertEquals(chatId, read("usersPrivate/alice/chats/" + chatId + "/chatId").getValue(String.class));
        // The sent message shows once in the open chat's list.
        assertEquals(1, chat.commentsRecycler.getAdapter().getItemCount());

        // performIdentifierAction runs the toolbar menu item's handler, as a tap on "block" would.
        chat.toolbar.getMenu().performIdentifierAction(R.id.blockUser, 0);
        idle();
        // The block is stored under privateChats/<chat id>/blocked/<uid of the user who blocked>.
        assertTrue(read("privateChats/" + chatId + "/blocked/alice").exists());
        assertFalse(chat.sendButton.isEnabled());
        assertEquals(View.VISIBLE, chat.blockedUserView.getVisibility());

        // Opened again, the chat is shown blocked until unblocked.
        chat = openChatWithBob();
        assertFalse(chat.sendButton.isEnabled());
        chat.unblockUserButton.performClick();
        idle();
        // Unblocking removes the whole blocked node, not just alice's entry.
        assertFalse(read("privateChats/" + chatId + "/blocked").exists());
        assertTrue(chat.sendButton.isEnabled());

        // When bob blocks, the banner's text holds for alice too.
        db.child("privateChats/" + chatId + "/blocked/bob").setValue(true);
        // Idling delivers the database change to the open chat's listener.
        idle();
        assertFalse(chat.sendButton.isEnabled());
        assertTrue(shownTexts().contains("This chat is blocked"));
    }

    @Test
    public void aSendWithoutAUserNameAsksForOneThenSendsThePendingText() {
        FragmentChatBinding chat = openChatWithBob();
        send(chat, "hello bob");
        // Even after 10 s of looper time, the prompt text is not shown; instead SettingsActivity
        // is started for a result with createName set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String chooseName = context.getString(R.string.chooseUserNameMessage);
        assertFalse(shownTexts().contains(chooseName));
        Intent settings = shadowOf(chatActivity).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("createName", false));

        // A cancelled result shows the prompt text, starts no new request and writes nothing to
        // bob's list.
        shadowOf(chatActivity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(shownTexts().contains(chooseName));
        assertNull(shadowOf(chatActivity).getNextStartedActivityForResult());
        assertFalse(read("usersPrivate/bob/chats").exists());

        SettingsActivityTest.chooseName("Alice");
        // Once a name exists, an OK result sends the text that was held back; read idles so the
        // write lands before the query.
        shadowOf(chatActivity).receiveResult(settings, Activity.RESULT_OK, null);
        DataSnapshot bobsChat = read("usersPrivate/bob/chats").getChildren().iterator().next();
        assertEquals("hello bob", bobsChat.child("lastMessage/value").getValue(String.class));
    }

    /** The texts the chat screen shows, its snackbars included. */
    private List<String> shownTexts() {
        // Walks the window's decor tree breadth first; a TextView counts when its own visibility
        // is VISIBLE, whatever its ancestors' visibility, and snackbars are attached within this
        // tree.
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>(Collections.singletonList(chatActivity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return texts;
    }

    @Test
    public void aTurnedScreenShowsTheChatOnce() {
        ActivityController<PrivateChatActivity> controller = Robolectric.buildActivity(PrivateChatActivity.class, PrivateChatActivity.companion.createIntent(context, "bob")).setup();
        // recreate runs a configuration change, after which the container must hold exactly one
        // child view and not a duplicate chat.
        controller.recreate();
        idle();
        ViewGroup container = controller.get().findViewById(R.id.fragmentContainer);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theMenuOpensTheOtherUsersProfile() {
        FragmentChatBinding chat = openChatWithBob();

        // The profile item must open ProfileDetailActivity with bob's uid as userId.
        chat.toolbar.getMenu().performIdentifierAction(R.id.viewProfile, 0);
        Intent opened = shadowOf(chatActivity).getNextStartedActivity();
        assertEquals("com.ixvonia.jalrerio.view.impl.ProfileDetailActivity", opened.getComponent().getClassName());
        assertEquals("bob", opened.getStringExtra("userId"));
    }

    @Test
    public void aNotificationReplyIsSentToTheChatAndBothLists() {
        replyFromNotification("on my way");

        // The reply is stored under privateChats/c1/messages as alice's message.
        DataSnapshot message = read("privateChats/c1/messages").getChildren().iterator().next();
        assertEquals("on my way", message.child("value").getValue(String.class));
        assertEquals("alice", message.child("userUid").getValue(String.class));
        // bob's list entry points back to the stored message through originalMessageId, while
        // alice's list gets the reply's text as its last message.
        assertEquals(message.getKey(), read("usersPrivate/bob/chats/c1/lastMessage/originalMessageId").getValue(String.class));
        assertEquals("on my way", read("usersPrivate/alice/chats/c1/lastMessage/value").getValue(String.class));
    }

    @Test
    public void aBlankReplyOrASignedOutUserSendsNothing() {
        // A blank reply, then a reply while signed out; neither may create privateChats/c1.
        replyFromNotification("   ");
        FirebaseAuth.getInstance().signOut();
        replyFromNotification("hello");

        assertFalse(read("privateChats/c1").exists());
    }
}
