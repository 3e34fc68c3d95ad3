package app.ui2;

/**
 * Control surface for playback, track metadata and the visibility of the controls.
 */
public interface PlaybackControls {

    void play();

    void pause();

    void setTitle(final String title);

    void setSubtitle(final String subtitle);

    void skipNext();

    void skipPrevious();

    void stop();

    void seekToStart();

    void showError(final String message);

    void toggleRepeat();

    void setArtist(final String trackMetadata);

    void seekTo(final long musicProgress);

    void setCoverUrl(final String coverArt);

    void setRatio(final double v, final double v2);

    void hideControls();

    void showControls();
}
