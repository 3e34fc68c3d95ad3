/*
 * Stand-in for the Giphy core SDK's ListMediaResponse, which no registry serves.
 */
package com.giphy.sdk.core.network.response;

import com.giphy.sdk.core.models.Media;

import java.util.List;

/** The answer to a search or a trending request. */
public final class ListMediaResponse {
    private final List<Media> data;

    public ListMediaResponse(List<Media> data) {
        this.data = data;
    }

    public List<Media> getData() {
        return data;
    }
}
