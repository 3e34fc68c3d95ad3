package app.contract;

import com.firebase.ui.auth.FirebaseUiException;

/** What the room screen asks of its presenter on top of the chat itself. */
public interface RoomContract extends ChatContract {
    void openRoom(String roomKey);

    void onFlowError(FirebaseUiException error);

    void sendPendingMessage();

    void sendReport(String reason);

    void hideFilter();

    void togglePinned();

    void clearReportedMessage();

    void loadFilter(String roomKey);

    void submitReason(String reason);
}
