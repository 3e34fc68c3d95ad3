/*
 * Stand-in for the OneSignal SDK's OSPermissionState, which no registry serves.
 */
package com.onesignal;

/** Whether the device lets the app notify; part of the device state. */
public final class OSPermissionState {
}
