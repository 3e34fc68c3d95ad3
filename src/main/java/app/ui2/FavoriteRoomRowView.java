package app.ui2;

/**
 * Controls for a media item's labels and playback, plus a two-value volume range.
 */
public interface FavoriteRoomRowView {

    void setAlbum(final String artist);

    void stopPlayback();

    void setLabel(final String songUri);

    void setTag(final String downloadUrl);

    void pausePlayback();

    void resumePlayback();

    void setVolumeRange(final double v, final double v2);

    void setCaption(final String artist);

    void setDescription(final String textContent);

    void setBadge(final String imageUrl);
}
