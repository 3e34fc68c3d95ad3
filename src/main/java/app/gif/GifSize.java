/*
 * Three size constants; their declaration order gives the ordinals SMALL 0, LARGE 1 and MEDIUM 2.
 */
package app.gif;

/**
 * The three GIF sizes that app.giphy.RenditionTypeMapping numbers and app.giphy.ImageSizeLabels
 * labels by height: 36, 200 and 80 pixels.
 */
public enum GifSize {
    SMALL,
    LARGE,
    MEDIUM
}
