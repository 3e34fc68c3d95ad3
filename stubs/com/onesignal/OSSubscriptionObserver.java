/*
 * Stand-in for the OneSignal SDK's OSSubscriptionObserver, which no registry serves.
 */
package com.onesignal;

/** Hears the device's push subscription change, e.g. when it gets its player id. */
public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
