/*
 * Stand-in for the OneSignal SDK's OSSMSSubscriptionState, which no registry serves.
 */
package com.onesignal;

/** The SMS subscription; part of the device state. */
public final class OSSMSSubscriptionState {
}
