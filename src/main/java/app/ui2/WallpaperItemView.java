package app.ui2;

/**
 * Receives a settings change by type name, and the notifications toggle.
 */
public interface WallpaperItemView {

    void onSettingChanged(final String type);

    void setNotificationsEnabled(final boolean enabled);
}
