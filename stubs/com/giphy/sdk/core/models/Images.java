/*
 * Stand-in for the Giphy core SDK's Images, which no registry serves.
 */
package com.giphy.sdk.core.models;

/** The renditions of a GIF; here only the original. */
public final class Images {
    private final Image original;

    public Images(Image original) {
        this.original = original;
    }

    public Image getOriginal() {
        return original;
    }
}
