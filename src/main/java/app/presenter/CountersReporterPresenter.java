/*
 * A one-method contract; start is the only entry point an implementation exposes.
 */
package app.presenter;

/**
 * Reports the messages counted on this device to the server.
 */
public interface CountersReporterPresenter {

    void start();
}
