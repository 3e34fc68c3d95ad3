/*
 * Selection is set by a boolean, so one call both marks and unmarks an item.
 */
package app.ui2;

/**
 * One chat wallpaper choice in settings: its preview image and whether it is the chosen one.
 */
public interface WallpaperItemView {

    void setImage(final String url);

    void showSelected(final boolean selected);
}
