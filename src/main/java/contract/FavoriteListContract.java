/*
 * Presenter calls for the favourite rooms list; rows are addressed by position throughout.
 */
package contract;

import app.ui2.FavoriteRoomRowView;

import com.firebase.ui.auth.FirebaseUiException;

/**
 * The favourite rooms list as its screen and rows use it: the rows, opening and removing a room,
 * and signing in.
 */
public interface FavoriteListContract {
    void start();

    void onDestroy();

    /** Loads the legal links, then starts the sign-in with them. */
    void startSignIn();

    void loadFavorites();

    /**
     * Takes the sign-in failure from FirebaseUI.
     */
    void onError(FirebaseUiException error);

    int getItemCount();

    /** Binds the room's name. */
    void bindLabel(FavoriteRoomRowView row, int position);

    /** Binds the room's last message, live while the row is attached. */
    void bindItem(FavoriteRoomRowView row, int position);

    /**
     * Ends the live last-message binding that bindItem started, once the row at position detaches.
     */
    void onItemDetached(int position);

    void onItemClick(int position);

    void onRemoveItem(int position);
}
