package app.ui2;

/**
 * Lifecycle of a player that is pointed at an audio URI.
 */
public interface MediaPlayer2 {

    void onStart();

    void prepare();

    void release();

    void resetPlayer();

    void resume();

    void setTarget(final String audioUri);
}
