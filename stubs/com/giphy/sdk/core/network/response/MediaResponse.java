/*
 * Stand-in for the Giphy core SDK's MediaResponse, which no registry serves.
 */
package com.giphy.sdk.core.network.response;

import com.giphy.sdk.core.models.Media;

/** The answer to a lookup by id. */
public final class MediaResponse {
    private final Media data;

    public MediaResponse(Media data) {
        this.data = data;
    }

    public Media getData() {
        return data;
    }
}
