/*
 * Builds a lookup table once, at class load, from RenditionType ordinals to case numbers 1 to 19.
 * Callers read it as renditionTypeIndex[type.ordinal()], and any ordinal not listed here stays 0.
 */
package app.giphy;

import app.gif.GifSize;

import com.giphy.sdk.core.models.enums.RenditionType;

public final class RenditionTypeMapping {

  /**
   * Indexed by ordinal. For example, the slot for RenditionType.preview holds 12.
   */
  public static final int[] renditionTypeIndex;

  static {
    // Filled but never stored.
    int[] sizeOrder = new int[GifSize.values().length];
    // Writing indices 0 to 2 needs GifSize to have at least three constants. With fewer, class
    // initialisation fails with an ArrayIndexOutOfBoundsException.
    sizeOrder[0] = 1;
    sizeOrder[2] = 2;
    sizeOrder[1] = 3;
    // The array is sized by the enum's constant count, so every ordinal has a slot. Each slot set
    // below gets a distinct number from 1 upward, so 0 can only mean an unlisted type.
    renditionTypeIndex = new int[RenditionType.values().length];
    renditionTypeIndex[RenditionType.original.ordinal()] = 1;
    renditionTypeIndex[RenditionType.downsized.ordinal()] = 2;
    renditionTypeIndex[RenditionType.downsizedMedium.ordinal()] = 3;
    renditionTypeIndex[RenditionType.downsizedLarge.ordinal()] = 4;
    renditionTypeIndex[RenditionType.fixedWidth.ordinal()] = 5;
    renditionTypeIndex[RenditionType.fixedWidthSmall.ordinal()] = 6;
    renditionTypeIndex[RenditionType.fixedWidthDownsampled.ordinal()] = 7;
    renditionTypeIndex[RenditionType.fixedWidthStill.ordinal()] = 8;
    renditionTypeIndex[RenditionType.looping.ordinal()] = 9;
    renditionTypeIndex[RenditionType.fixedHeight.ordinal()] = 10;
    renditionTypeIndex[RenditionType.originalStill.ordinal()] = 11;
    renditionTypeIndex[RenditionType.preview.ordinal()] = 12;
    renditionTypeIndex[RenditionType.fixedHeightStill.ordinal()] = 13;
    renditionTypeIndex[RenditionType.fixedHeightDownsampled.ordinal()] = 14;
    renditionTypeIndex[RenditionType.fixedHeightSmall.ordinal()] = 15;
    renditionTypeIndex[RenditionType.fixedHeightSmallStill.ordinal()] = 16;
    renditionTypeIndex[RenditionType.fixedWidthSmallStill.ordinal()] = 17;
    renditionTypeIndex[RenditionType.downsizedSmall.ordinal()] = 18;
    renditionTypeIndex[RenditionType.downsizedStill.ordinal()] = 19;
  }
}
