/*
 * Stand-in for the OneSignal SDK's OSEmailSubscriptionState, which no registry serves.
 */
package com.onesignal;

/** The email subscription; part of the device state. */
public final class OSEmailSubscriptionState {
}
