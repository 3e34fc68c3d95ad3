/*
 * Stand-in for the Giphy core SDK's Image, which no registry serves.
 */
package com.giphy.sdk.core.models;

/** One rendition of a GIF: where it is and its size in pixels. */
public final class Image {
    private final String gifUrl;
    private final int width;
    private final int height;

    public Image(String gifUrl, int width, int height) {
        this.gifUrl = gifUrl;
        this.width = width;
        this.height = height;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
