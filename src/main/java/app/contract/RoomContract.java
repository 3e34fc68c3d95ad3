/*
 * Adds room-only calls to ChatContract, namely opening a room by key, reporting a message or the
 * room, favorites, sharing, a pending send and the FirebaseUI flow errors.
 */
package app.contract;

import com.firebase.ui.auth.FirebaseUiException;

/** What the room screen asks of its presenter on top of the chat itself. */
public interface RoomContract extends ChatContract {
    void openRoom(String roomKey);

    void onFlowError(FirebaseUiException error);

    void sendPendingMessage();

    void reportMessage(String reason);

    void onReportRoomClick();

    void toggleFavorite();

    void clearReportedMessage();

    void shareRoomLink(String roomKey);

    void reportRoom(String reason);
}
