/*
 * Stand-in for the OneSignal SDK's OSNotification, which no registry serves.
 */
package com.onesignal;

import org.json.JSONObject;

/** A received push: where it links to and the data the sender added. */
public final class OSNotification {
    private final String launchURL;
    private final JSONObject additionalData;

    public OSNotification(String launchURL, JSONObject additionalData) {
        this.launchURL = launchURL;
        this.additionalData = additionalData;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
