/*
 * Stand-in for the OneSignal SDK's OSSubscriptionState, which no registry serves.
 */
package com.onesignal;

/** This device's push subscription: its player id, once it has one. */
public final class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
