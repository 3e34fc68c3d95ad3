/*
 * Declares the calls that bind one chat message row and two helper holders. ReplyTextFormatter has
 * static methods that take reply texts and return nothing. MessageMenu has a single instance that
 * turns the flag mask given to setMenuFlags into a popup anchored on a view, and each chosen item
 * is reported to the given listener.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupMenu;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;

/**
 * View for one chat message row: body, sender, GIF, image or map, reply quote, loading state and
 * menu hooks.
 */
public interface MessageRowView {

    /**
     * Reply previews come in four forms (text, image, GIF and location), and each takes the quoted
     * user's name and message.
     */
    void showLocationReply(String userName, String message, double latitude, double longitude);

    /**
     * Takes the Giphy Media object and an aspect ratio string, whereas setImage takes only a URL.
     */
    void setGif(Media gif, String aspectRatio);

    void setTimestamp(final long timestamp);

    void setMessage(final String message);

    View getView();

    void setOnAvatarClick(final View.OnClickListener clickListener);

    void showImageReply(final String userName, final String message, final String imageUrl);

    void setImage(final String url);

    void setOnImageClick(final View.OnClickListener listener);

    void setAvatarUrl(final String url);

    void setSenderName(final String userName);

    void showDeletedNotice();

    void showRecentDate();

    /**
     * Takes a boolean instead of the separate show and hide calls used for loading.
     */
    void setAvatarVisible(final boolean visible);

    void hideTimestamp();

    void setOnMapClick(final View.OnClickListener listener);

    void showGifReply(final String userName, final String message, final String gifUrl);

    void setCoordinates(double latitude, double longitude);

    void setMessageText(final String gifUrl);

    /**
     * Bit mask of menu items, read by MessageMenu.showMessageMenu.
     */
    void setMenuFlags(int menuFlags);

    void setUserNameVisible(final boolean visible);

    void setOnMenuClick(final View.OnClickListener listener);

    void hideLoading();

    void showLoading();

    void showTextReply(final String userName, final String message);

    void setMenuListener(final PopupMenu.OnMenuItemClickListener listener);

    void setMenuButtonVisible(final boolean visible);

    void setOnUserNameClick(final View.OnClickListener listener);

    void clearContent();

    // Default implementations; they do nothing.
    public static final class ReplyTextFormatter {

        public static void checkUserMessage(String userName, String message, String mediaMessage) {
        }

        public static void checkUserMessageImage(String userName, String message, String urlImage) {
        }

        public static void checkUserAndMessage(String userName, String message) {
        }

        public static void checkUserAndReply(String userName, String replyMessageValue) {
        }
    }

    /**
     * Builds the per-message popup menu from a flag mask.
     */
    public static final class MessageMenu {

        /**
         * MessageMenu holds no fields, so this one instance serves every row.
         */
        public static final MessageMenu INSTANCE = new MessageMenu();

        /**
         * Each flag bit is reused as the menu item id, so the listener can switch on getItemId().
         * The bits are 4 copy, 8 reply, 2 delete, 16 info and 32 report. For example, flags 12
         * show copy and reply.
         */
        public final void showMessageMenu(final int menuFlags, final View view, final PopupMenu.OnMenuItemClickListener listener) {
            // The same view supplies the context and serves as the anchor the popup is shown
            // against.
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            // Items are always added in this order (copy, reply, delete, info, report), not in bit
            // order.
            if ((menuFlags & 4) != 0) {
                popupMenu.getMenu().add(0, 4, 0, R.string.copy);
            }
            if ((menuFlags & 8) != 0) {
                popupMenu.getMenu().add(0, 8, 0, R.string.reply);
            }
            if ((menuFlags & 2) != 0) {
                popupMenu.getMenu().add(0, 2, 0, R.string.delete);
            }
            if ((menuFlags & 16) != 0) {
                popupMenu.getMenu().add(0, 16, 0, R.string.info);
            }
            if ((menuFlags & 32) != 0) {
                // Bits outside 2, 4, 8, 16 and 32, such as 1, add nothing, and flags 0 adds no
                // item; flags 42 (32+8+2) show reply, delete and report in that order.
                popupMenu.getMenu().add(0, 32, 0, R.string.reportUser);
            }
            // The listener is attached before show so that no click is missed.
            popupMenu.setOnMenuItemClickListener(listener);
            // show is called every time, even when no bit matched and the menu is empty.
            popupMenu.show();
        }
    }
}
