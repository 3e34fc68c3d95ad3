/*
 * Stand-in for the Giphy UI SDK's GPHContentType, which no registry serves.
 */
package com.giphy.sdk.ui;

/** The kind of content a Giphy picker shows. */
public enum GPHContentType {
    /**
     * Only gif; the SDK also has sticker, text and emoji.
     */
    gif
}
