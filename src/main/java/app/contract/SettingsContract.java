/*
 * Lists the calls the settings screen makes to its presenter: loading texts and the profile,
 * changing the name, description, picture and country, and binding the wallpaper list by position.
 */
package app.contract;

import android.net.Uri;

import app.ui2.WallpaperItemView;

/** What the settings screen and its wallpaper list ask of their presenter. */
public interface SettingsContract {
    void loadPrivacyPolicy();

    void loadUserName();

    void loadTerms();

    void loadDescription();

    /** Opens the image picker for a new profile picture. */
    void pickProfileImage();

    void changeUserName(String newUserName);

    void changeDescription(String userDescription);

    /** Loads the profile and the wallpapers; true asks for a user name first. */
    void loadProfile(boolean createName);

    /** Opens the country dialog. */
    void showCountryDialog();

    void uploadImage(Uri uri);

    void selectCountry(String countryCode);

    void onItemSelected(int position);

    /**
     * Gives the wallpaper count, which is the range of positions used by bindItem and
     * onItemSelected.
     */
    int getItemCount();

    void bindItem(WallpaperItemView view, int position);

    void onDestroy();
}
