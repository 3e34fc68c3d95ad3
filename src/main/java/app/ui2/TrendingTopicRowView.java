/*
 * Each last-message kind has one call that takes the sender's picture URL, name and text plus its
 * own payload: a GIF id, an image URL or a location. clearLastMessage and showRemovedMessage cover
 * the remaining cases.
 */
package app.ui2;

/**
 * A trending topic's row: its hashtag, rank and message count, and its room's last message by kind.
 */
public interface TrendingTopicRowView {

    void showGifMessage(final String userImageUrl, final String userName, final String message, final String gifId);

    void setMessagesCount(final int messagesCount);

    void showTextMessage(final String userImageUrl, final String userName, final String message);

    void showLocationMessage(final String userImageUrl, final String userName, final String message, final double latitude, final double longitude);

    void setRank(final int rank);

    void showRemovedMessage();

    void clearLastMessage();

    void setHashtag(final String hashtag);

    void showImageMessage(final String userImageUrl, final String userName, final String message, final String imageUrl);
}
