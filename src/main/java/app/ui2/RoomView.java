/*
 * Extends ChatView. Reporting a user and reporting the room each have a dialog call, a success
 * call and an error call, and setFavorite takes a boxed Boolean, which can be null.
 */
package app.ui2;

/**
 * The room screen: the chat view plus the favourite state, the room link, sign-in, and the
 * reports of a user or of the room.
 */
public interface RoomView extends ChatView{
    void showUserReportError();
    void showReportRoomDialog();
    void showRoomReportError();
    void setFavorite(Boolean favorite);
    void showRoomReported();
    void showShareLinkError();
    void showFavoriteError();
    void shareRoomLink(String link);
    void showLoginError();
    void startSignIn(String privacyPolicy, String termsAndConditions);
    void showReportUserDialog();
    void showUserReported();
}
