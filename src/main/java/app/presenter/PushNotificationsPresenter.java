/*
 * A one-method contract; start is the only entry point an implementation exposes.
 */
package app.presenter;

/**
 * Keeps this device's push registration in step with the signed-in user.
 */
public interface PushNotificationsPresenter {

    void start();
}
