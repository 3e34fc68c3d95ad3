/*
 * Stand-in for the OneSignal SDK's OSDeviceState, which no registry serves.
 */
package com.onesignal;

/** A snapshot of this device's push state. */
public final class OSDeviceState {
    private final String userId;

    public OSDeviceState(OSSubscriptionState subscriptionState, OSPermissionState permissionState,
            OSEmailSubscriptionState emailSubscriptionState, OSSMSSubscriptionState smsSubscriptionState) {
        // Ignores the other three states, which OneSignal's reads.
        this.userId = subscriptionState.getUserId();
    }

    public String getUserId() {
        return userId;
    }
}
