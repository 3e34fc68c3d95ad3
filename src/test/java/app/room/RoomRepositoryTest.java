/*
 * Sends text, reply, location and image messages through the shared RoomRepository singleton and
 * checks that each one reaches the live message stream of the "lobby" room. It also checks that
 * empty and over-long comments are refused before anything is emitted. Each test recreates
 * Firebase, signs in as alice and subscribes the stream observer before any send, so the observer
 * records every operation the room emits during that test. await runs the main looper's queued
 * work so posted results are in place before assertions, and lastMessage reads the newest
 * operation.
 */
package app.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.app.Application;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.messaging.CommentTooLongException;
import app.messaging.EmptyCommentException;
import io.reactivex.observers.TestObserver;
import model.ListOperation;
import model.Message;

/** Room messages through RoomRepository against the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomRepositoryTest {
    private final RoomRepository rooms = RoomRepository.INSTANCE;
    /**
     * Subscribed in setUp before any send, so values() holds every operation of the test in
     * emission order.
     */
    private TestObserver<ListOperation<Message>> stream;

    @Before
    public void setUp() {
        // Deleting every existing app before initializeApp gives each test a freshly created
        // default Firebase app instead of one left by an earlier test.
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            app.delete();
        }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().signInWithCustomToken("alice");
        stream = rooms.observeMessages("lobby").test();
    }

    /**
     * Runs every task queued on the main looper, then returns the same observer, so results
     * delivered through posted callbacks are already in values() when the caller asserts.
     */
    private static <T> TestObserver<T> await(TestObserver<T> observer) {
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    /**
     * Takes the newest stream operation and requires its operation code to be 2 before returning
     * the item; on an empty stream get(-1) throws IndexOutOfBoundsException.
     */
    private Message lastMessage() {
        List<ListOperation<Message>> values = stream.values();
        ListOperation<Message> last = values.get(values.size() - 1);
        assertEquals(2, last.operation);
        return last.item;
    }

    @Test
    public void textMessageArrivesOnTheLiveStream() {
        // The text is sent padded with spaces, and the expected value shows that it is trimmed
        // before it is stored.
        await(rooms.sendTextMessage("alice", "  hello there  ", "lobby").test()).assertComplete();

        Message message = lastMessage();
        assertEquals("hello there", message.value);
        assertEquals("alice", message.userUid);
        assertEquals(1, message.type);
        assertEquals(0, message.status);
        assertTrue(message.creationDate > 0);
    }

    @Test
    public void replyAndLocationArriveWithTheirFields() {
        // The fourth argument, "m1", comes back in the reply's mediaUrl field, and the reply
        // carries type 6 where a plain text carries 1.
        await(rooms.sendReply("alice", "agreed", "lobby", "m1").test()).assertComplete();
        Message reply = lastMessage();
        assertEquals(6, reply.type);
        assertEquals("agreed", reply.value);
        assertEquals("m1", reply.mediaUrl);

        await(rooms.sendLocationMessage("lobby", "alice", 19.43, -99.13, "here").test()).assertComplete();
        Message location = lastMessage();
        assertEquals(3, location.type);
        // A delta of 0 requires the coordinates to round-trip exactly.
        assertEquals(19.43, location.latitude, 0);
        assertEquals(-99.13, location.longitude, 0);
    }

    @Test
    public void imageMessageStoresItsBytesAndItsUrlReadsBack() throws Exception {
        byte[] image = {1, 2, 3, 4};
        // sendImageMessage emits one value, an id that is used below both to fetch the URL and as
        // the storage object's name under public/rooms/lobby/.
        String id = await(rooms.sendImageMessage("alice", "lobby", image, "pic").test()).values().get(0);
        assertEquals(2, lastMessage().type);

        String url = await(rooms.getMessageImageUrl("lobby", id).test()).values().get(0);
        // The download URL is a file URI here, so its path is read from disk to prove that the
        // stored bytes equal the bytes that were sent.
        assertArrayEquals(image, Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));
        // The sender's uid travels with the upload as custom metadata under the userUid key.
        assertEquals("alice", FirebaseStorage.getInstance().getReference().child("public/rooms/lobby/" + id).getMetadata().getResult().getCustomMetadata("userUid"));
    }

    @Test
    public void emptyAndTooLongCommentsAreRejected() {
        // There is no await here: the validation errors arrive on subscription without the looper
        // running.
        rooms.sendTextMessage("alice", "   ", "lobby").test().assertError(EmptyCommentException.class);
        StringBuilder text = new StringBuilder();
        // 281 characters, built one at a time, must be refused as too long.
        for (int i = 0; i < 281; i++) {
            text.append('a');
        }
        rooms.sendReply("alice", text.toString(), "lobby", "m1").test().assertError(CommentTooLongException.class);
        // Neither refused send reached the room stream.
        assertEquals(0, stream.values().size());
    }
}
