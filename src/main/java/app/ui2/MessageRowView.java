package app.ui2;

import android.view.View;
import android.widget.PopupMenu;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;

/**
 * View for one chat message row: body, GIF, quote, location, typing state and menu hooks.
 */
public interface MessageRowView {

    void showLocationMessage(String userName, String coordinates, double latitude, double longitude);

    void showGifPreview(Media gifUrl, String message);

    void setTimestamp(final long timestamp);

    void setUserName(final String user);

    View getView();

    void setOnAvatarClick(final View.OnClickListener clickListener);

    void showQuote(final String senderName, final String messageContent, final String mediaUrl);

    void setQuote(final String quote);

    void setOnImageClick(final View.OnClickListener listener);

    void setAvatarUrl(final String gifUrl);

    void setBody(final String message);

    void hideQuote();

    void clearGif();

    void setCompact(final boolean firstUser);

    void hideTimestamp();

    void setOnMapClick(final View.OnClickListener listener);

    void showReplyQuote(final String senderName, final String messageContent, final String replyMessage);

    void setCoordinates(double latitude, double longitude);

    void setMessageText(final String gifUrl);

    /**
     * Bit mask of menu items, read by MessageMenu.showMessageMenu.
     */
    void setMenuFlags(int menuFlags);

    void setSelected(final boolean isSelected);

    void setOnMenuClick(final View.OnClickListener listener);

    void hideTyping();

    void showTyping();

    void showUserReply(final String oldUserMessage, final String userReply);

    void setMenuListener(final PopupMenu.OnMenuItemClickListener listener);

    void setHighlighted(final boolean searchMode);

    void setOnUserNameClick(final View.OnClickListener listener);

    void hideGif();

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

        public static final MessageMenu INSTANCE = new MessageMenu();

        /**
         * Each flag bit is reused as the menu item id, so the listener can switch on getItemId().
         * The bits are 4 copy, 8 reply, 2 delete, 16 info and 32 report. For example, flags 12
         * show copy and reply.
         */
        public final void showMessageMenu(final int menuFlags, final View view, final PopupMenu.OnMenuItemClickListener listener) {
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
                popupMenu.getMenu().add(0, 32, 0, R.string.reportUser);
            }
            // The listener is attached before show so that no click is missed.
            popupMenu.setOnMenuItemClickListener(listener);
            popupMenu.show();
        }
    }
}
