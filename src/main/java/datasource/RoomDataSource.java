/*
 * Declares the room operations as RxJava types. Completable is used where a call only succeeds or
 * fails, and Single where one value comes back, such as a share link, a list of keys or a flag.
 */
package datasource;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/** Rooms: reports, search by key prefix, whether one exists, the signed-in user's favourite check, share links, registration. */
public interface RoomDataSource {
    Completable createReport(String roomId, String userId, String message);

    Single<List<String>> searchRooms(String search);

    Single<Boolean> isFavoriteRoom(String chatId);

    Single<String> createRoomLink(String roomId);

    Completable registerRoom(String roomId);

    Single<Boolean> roomExists(String roomId);
}
