/*
 * Declares the calls that fill one favourite room row. For the last message's attachment, the
 * caller picks one of showGif, showImage, showMap or hideAttachment.
 */
package app.ui2;

/**
 * One favourite room's row: its name, and its last message with the sender's name and picture
 * and an attached GIF, image or map.
 */
public interface FavoriteRoomRowView {

    /**
     * Takes a GIF id, not a URL as showImage does.
     */
    void showGif(final String gifId);

    void hideAttachment();

    void setName(final String name);

    void setMessage(final String message);

    void showDeletedMessage();

    void clearLastMessage();

    void showMap(final double latitude, final double longitude);

    void setUserImage(final String userImageUrl);

    void setUserName(final String userName);

    void showImage(final String imageUrl);
}
