/*
 * Stand-in for the Giphy core SDK's RenditionType, which no registry serves.
 */
package com.giphy.sdk.core.models.enums;

/** The renditions a GIF comes in. */
public enum RenditionType {
    original,
    downsized,
    downsizedMedium,
    downsizedLarge,
    fixedWidth,
    fixedWidthSmall,
    fixedWidthDownsampled,
    fixedWidthStill,
    looping,
    fixedHeight,
    originalStill,
    preview,
    fixedHeightStill,
    fixedHeightDownsampled,
    fixedHeightSmall,
    fixedHeightSmallStill,
    fixedWidthSmallStill,
    downsizedSmall,
    downsizedStill
}
