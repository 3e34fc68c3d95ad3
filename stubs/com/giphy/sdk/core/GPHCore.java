/*
 * Stand-in for the Giphy core SDK's GPHCore, which no registry serves.
 */
package com.giphy.sdk.core;

import android.content.Context;

import com.giphy.sdk.core.network.api.GPHApiClient;

/** Holds the API key and the client that serves GIFs. */
public final class GPHCore {
    public static final GPHCore INSTANCE = new GPHCore();

    private final GPHApiClient apiClient = new GPHApiClient();
    private String apiKey;

    private GPHCore() {
    }

    /** Keeps the key; the client here answers without one. */
    public void configure(Context context, String apiKey) {
        this.apiKey = apiKey;
    }

    public GPHApiClient getApiClient() {
        return apiClient;
    }
}
