/*
 * Declares room message operations as RxJava types. Each send is a Completable except the image
 * send, which returns a Single<String>. Reads are Singles, while observeLastMessage and
 * observeMessages keep emitting. Parameter order differs: the location and gif sends take the room
 * id first, but the text, reply and image sends take the user id first, so arguments must be
 * matched by name.
 */
package messaging;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import model.ListOperation;
import model.Message;

/** The messages of a room: sending each kind, reading, the live streams, marking one. */
public interface MessageDataSource {
    Single<String> sendImageMessage(String currentUserId, String roomId, byte[] image, String value);

    Observable<Message> observeLastMessage(String roomId);

    Observable<ListOperation<Message>> observeMessages(String roomId);

    Completable markMessageRead(String roomId, String messageId);

    Completable sendLocationMessage(String roomId, String currentUserId, double latitude, double longitude, String value);

    Completable sendGifMessage(String roomId, String currentUserId, String gifId, String value);

    Completable sendReply(String currentUid, String value, String chatId, String replyId);

    Completable sendTextMessage(String currentUid, String value, String chatId);

    Single<Message> getLatestMessage(String roomId);

    Single<Message> getMessage(String roomId, String messageId);

    Single<String> getMessageImageUrl(String roomId, String messageId);
}
