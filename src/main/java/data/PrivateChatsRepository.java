/*
 * Reads and writes private chats in Firebase Realtime Database and Storage as Rx streams. Every
 * send goes through the five-argument save, which writes the message and both users' chat entries
 * in one multi-path update, so the message and each list's last message change together. Image
 * sends upload the file first and save only after the upload completes. Message types are numbers:
 * 1 text, 2 image, 3 location, 5 GIF, 6 reply. A message's status is 0 when sent and 1 once
 * deleted.
 */
package data;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ServerValue;
import com.google.firebase.storage.StorageReference;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableCreate;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;

import app.messaging.CommentTooLongException;
import app.messaging.EmptyCommentException;
import app.messaging.UploadFileSubscriber;
import app.support.ChatMapper;
import app.support.FavoriteMapper;
import app.support.LocationFetcher;
import app.support.SnapshotMapper;
import model.ChatInfo;
import model.ListOperation;
import model.Message;
import reflection.FirebaseHelpers;

/**
 * One-to-one chats between two users. Each user lists their chats under
 * usersPrivate/{uid}/chats/{chatId} ({chatId, uid of the other user, timestamp, lastMessage}); the
 * messages live under privateChats/{chatId}/messages with the fields of room messages, the users
 * who block the chat under privateChats/{chatId}/blocked/{uid}, and sent images in Storage under
 * privateChats/{chatId}/{messageId}.
 */
public final class PrivateChatsRepository {

    /** The chat id the user shares with otherUid; DataNotFoundException when they have none. */
    public Single<String> getChatId(String userUid, String otherUid) {
        // Finds the user's chat entry whose "uid" child equals otherUid; CHAT_ID_READER turns the
        // result into the id.
        return FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPrivate/" + userUid + "/chats").orderByChild("uid").equalTo(otherUid))
                .flatMap(LocationFetcher.CHAT_ID_READER);
    }

    /** Adds a new chat to both users' lists and emits its id. */
    public Single<String> createChat(String userUid, String otherUid) {
        // push().getKey() makes a new unique key on the client without writing anything.
        String chatId = FirebaseHelpers.getReference("privateChats").push().getKey();
        Map<String, Object> update = new HashMap<>();
        // Each user's entry names the other user, so getChatId works from either side.
        update.put("usersPrivate/" + userUid + "/chats/" + chatId, MapsKt.hashMapOf(new Pair<>("chatId", chatId), new Pair<>("uid", otherUid), new Pair<>("timestamp", ServerValue.TIMESTAMP)));
        update.put("usersPrivate/" + otherUid + "/chats/" + chatId, MapsKt.hashMapOf(new Pair<>("chatId", chatId), new Pair<>("uid", userUid), new Pair<>("timestamp", ServerValue.TIMESTAMP)));
        // Both entries are written in one update, and the id is emitted only after it completes.
        return FirebaseHelpers.updateChildren(FirebaseHelpers.getDatabase(), update).andThen(Single.just(chatId));
    }

    /** The user's chats, newest last, as list operations (1 removed, 2 added, 3 changed). */
    public Observable<ListOperation<ChatInfo>> observeChats(String userUid) {
        return FirebaseHelpers.observeChildEvents(FirebaseHelpers.getReference("usersPrivate/" + userUid + "/chats").orderByChild("timestamp"))
                .map(ChatMapper.chatMapper);
    }

    public Observable<ListOperation<Message>> observeMessages(String chatId) {
        // Only the 50 newest messages by creationDate are observed.
        return FirebaseHelpers.observeChildEvents(FirebaseHelpers.getReference("privateChats/" + chatId + "/messages").orderByChild("creationDate").limitToLast(50))
                .map(SnapshotMapper.operationMapper);
    }

    public Single<Message> getMessage(String chatId, String messageId) {
        Single<DataSnapshot> message = FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("privateChats/" + chatId + "/messages/" + messageId));
        return message.map(FirebaseHelpers::toChatMessage);
    }

    public Single<String> getMediaUrl(String chatId, String messageId) {
        // The same Storage path sendImageMessage uploads to, keyed by the message id.
        Task<Uri> downloadUrl = FirebaseHelpers.getStorageReference("privateChats/" + chatId + "/" + messageId).getDownloadUrl();
        return FirebaseHelpers.toSingle(downloadUrl).map(FavoriteMapper.uriToStringMapper);
    }

    /**
     * True while either user blocks the chat the user shares with otherUid; DataNotFoundException
     * when they have no chat.
     */
    public Observable<Boolean> observeBlocked(String userUid, String otherUid) {
        return getChatId(userUid, otherUid).flatMapObservable(chatId -> {
            Observable<DataSnapshot> blocked = FirebaseHelpers.observeValueEvents(FirebaseHelpers.getReference("privateChats/" + chatId + "/blocked"));
            // exists() is true while any uid is left under blocked, so one user's block is enough;
            // the stream emits again on every change.
            return blocked.map(DataSnapshot::exists);
        });
    }

    public Completable blockChat(String userUid, String chatId) {
        // Each user blocks under their own uid; unblockChat removes only that entry, so the other
        // user's block stays.
        return FirebaseHelpers.setValue(FirebaseHelpers.getReference("privateChats/" + chatId + "/blocked/" + userUid), Boolean.TRUE);
    }

    public Completable unblockChat(String userUid, String chatId) {
        return FirebaseHelpers.toCompletable(FirebaseHelpers.getReference("privateChats/" + chatId + "/blocked/" + userUid).removeValue());
    }

    /**
     * Marks the message deleted by its author (status 1), as rooms do, and so the chat's last
     * message in both users' lists when it is that one.
     */
    public Completable deleteMessage(String userUid, String receiverUid, String chatId, String messageId) {
        // Read from the deleting user's list only; both lists hold the same last message, since
        // save writes it to both.
        Single<DataSnapshot> lastMessageId = FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPrivate/" + userUid + "/chats/" + chatId + "/lastMessage/originalMessageId"));
        return lastMessageId.flatMapCompletable(last -> {
            Map<String, Object> update = new HashMap<>();
            update.put("privateChats/" + chatId + "/messages/" + messageId + "/status", 1);
            // A missing value reads as null and never equals the id, so only the message itself is
            // marked. For example, deleting m2 while the last message is m3 changes only m2's
            // status.
            if (messageId.equals(last.getValue(String.class))) {
                update.put("usersPrivate/" + userUid + "/chats/" + chatId + "/lastMessage/status", 1);
                update.put("usersPrivate/" + receiverUid + "/chats/" + chatId + "/lastMessage/status", 1);
            }
            // All status changes go in one multi-path update.
            return FirebaseHelpers.updateChildren(FirebaseHelpers.getDatabase(), update);
        });
    }

    /**
     * A text message, or a reply when replyMessageId is set; blank or longer than 280 characters
     * fails as in rooms.
     */
    public Completable sendMessage(String chatId, String userUid, String receiverUid, String value, String replyMessageId) {
        // Blank text, such as "   ", is rejected before any key is generated.
        if (StringsKt.isBlank(value)) {
            return Completable.error(new EmptyCommentException());
        }
        // Measured before trimming, so 279 letters plus two trailing spaces (281 characters)
        // fails, although the stored text would be 279.
        if (value.length() > 280) {
            return Completable.error(new CommentTooLongException());
        }
        // A reply is type 6 and carries the replied message's id; plain text is type 1.
        Map<String, Object> message = newMessage(userUid, replyMessageId == null ? 1 : 6, value);
        if (replyMessageId != null) {
            message.put("replyMessageId", replyMessageId);
        }
        return save(chatId, userUid, receiverUid, message);
    }

    public Completable sendGifMessage(String chatId, String userUid, String receiverUid, String gifId, String value) {
        Map<String, Object> message = newMessage(userUid, 5, value);
        // GIF messages are type 5 and keep the GIF id next to the text.
        message.put("GIFId", gifId);
        return save(chatId, userUid, receiverUid, message);
    }

    public Completable sendLocationMessage(String chatId, String userUid, String receiverUid, double latitude, double longitude, String value) {
        Map<String, Object> message = newMessage(userUid, 3, value);
        // Location messages are type 3, with the coordinates stored as numbers.
        message.put("latitude", latitude);
        message.put("longitude", longitude);
        return save(chatId, userUid, receiverUid, message);
    }

    /** Uploads the image, then saves its message; emits the message id. */
    public Single<String> sendImageMessage(String chatId, String userUid, String receiverUid, byte[] image, String value) {
        // The id is generated first so the Storage path and the message key are the same, which
        // getMediaUrl relies on.
        String messageId = FirebaseHelpers.getReference("privateChats/" + chatId + "/messages").push().getKey();
        StorageReference reference = FirebaseHelpers.getStorageReference("privateChats/" + chatId + "/" + messageId);
        Completable upload = new CompletableCreate(new UploadFileSubscriber(MapsKt.mapOf(new Pair<>("userUid", userUid)), reference, image));
        // The message (type 2) is saved only after the upload completes, so a failed upload writes
        // no message; the id is emitted last.
        return upload.andThen(save(chatId, messageId, userUid, receiverUid, newMessage(userUid, 2, value))).andThen(Single.just(messageId));
    }

    private static Map<String, Object> newMessage(String userUid, int type, String value) {
        Map<String, Object> message = new HashMap<>();
        // ServerValue.TIMESTAMP is replaced by the server's time when written, so ordering does
        // not depend on the device clock.
        message.put("creationDate", ServerValue.TIMESTAMP);
        message.put("userUid", userUid);
        message.put("type", type);
        // New messages start at status 0; deleteMessage sets 1.
        message.put("status", 0);
        // The stored text is trimmed, so "  hi " is saved as "hi".
        message.put("value", StringsKt.trim((CharSequence) value).toString());
        return message;
    }

    private static Completable save(String chatId, String userUid, String receiverUid, Map<String, Object> message) {
        // A fresh key, made on the client, becomes the message id.
        String messageId = FirebaseHelpers.getReference("privateChats/" + chatId + "/messages").push().getKey();
        return save(chatId, messageId, userUid, receiverUid, message);
    }

    /**
     * Writes the message and, in both users' chat lists, the chat's last message (with its id as
     * originalMessageId) and time.
     */
    private static Completable save(String chatId, String messageId, String userUid, String receiverUid, Map<String, Object> message) {
        Map<String, Object> update = new HashMap<>();
        update.put("privateChats/" + chatId + "/messages/" + messageId, message);
        // A copy, so adding originalMessageId leaves the stored message itself without it.
        Map<String, Object> lastMessage = new HashMap<>(message);
        lastMessage.put("originalMessageId", messageId);
        for (String uid : new String[]{userUid, receiverUid}) {
            update.put("usersPrivate/" + uid + "/chats/" + chatId + "/lastMessage", lastMessage);
            // Refreshing the timestamp moves the chat to the end of observeChats, which orders by
            // it.
            update.put("usersPrivate/" + uid + "/chats/" + chatId + "/timestamp", ServerValue.TIMESTAMP);
        }
        // One multi-path update: the message and both lists change together or not at all.
        return FirebaseHelpers.updateChildren(FirebaseHelpers.getDatabase(), update);
    }
}
