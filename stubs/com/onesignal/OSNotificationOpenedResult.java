/*
 * Stand-in for the OneSignal SDK's OSNotificationOpenedResult, which no registry serves.
 */
package com.onesignal;

/** An opened notification and how it was opened. */
public final class OSNotificationOpenedResult {
    private final OSNotification notification;
    private final OSNotificationAction action;

    public OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public OSNotificationAction getAction() {
        return action;
    }
}
