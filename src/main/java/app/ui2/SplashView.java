package app.ui2;

/**
 * Starts and stops a timer.
 */
public interface SplashView {

    void startTimer();

    void stopTimer();
}
