/*
 * Stand-in for the OneSignal SDK's OSSMSSubscriptionState, which no registry serves.
 */
package com.onesignal;

import org.json.JSONObject;

/** The SMS subscription; part of the device state. */
public final class OSSMSSubscriptionState {

    /** No SMS number is ever set here, so the state has no fields to write. */
    public JSONObject toJSONObject() {
        return new JSONObject();
    }
}
