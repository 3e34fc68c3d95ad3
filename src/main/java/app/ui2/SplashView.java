/*
 * Declares only two outcomes: startTimer on success and showLoadError on failure.
 */
package app.ui2;

/**
 * The splash screen: home opens after a short wait, or a failed config load offers a retry.
 */
public interface SplashView {

    void startTimer();

    void showLoadError();
}
