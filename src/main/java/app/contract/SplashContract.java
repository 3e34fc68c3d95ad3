/*
 * Has a single entry point, which the splash screen calls.
 */
package app.contract;

/**
 * The splash screen's presenter: loads what the app needs before home opens.
 */
public interface SplashContract {

    void start();
}
