/*
 * Names the two gallery arrangements, waterfall and carousel; neither has any behaviour attached.
 */
package app.ui.theme;

public enum GalleryLayout {
   waterfall,
   carousel;
}
