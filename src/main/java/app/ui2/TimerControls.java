package app.ui2;

/**
 * Starts and stops a timer.
 */
public interface TimerControls {

    void startTimer();

    void stopTimer();
}
