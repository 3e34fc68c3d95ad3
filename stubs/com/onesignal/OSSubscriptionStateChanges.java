/*
 * Stand-in for the OneSignal SDK's OSSubscriptionStateChanges, which no registry serves.
 */
package com.onesignal;

/** A change of the push subscription. */
public final class OSSubscriptionStateChanges {
    private final OSSubscriptionState to;

    OSSubscriptionStateChanges(OSSubscriptionState to) {
        this.to = to;
    }

    public OSSubscriptionState getTo() {
        return to;
    }
}
