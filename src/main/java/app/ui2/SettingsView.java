/*
 * Declares the settings screen's calls. The name and description have edit calls that take the
 * current text, and each rejected input (empty, too long or duplicated) has its own error call.
 */
package app.ui2;

import java.util.List;

import model.Country;

/**
 * The settings screen: the user's name, description, picture, country and chat wallpaper, their
 * edit dialogs and errors, and the terms and privacy pages.
 */
public interface SettingsView {

    void finishWithResult();

    void editUserName(final String userName);

    void showDescriptionUpdateError();

    void showLoadingError();

    void showDuplicatedNameError();

    void showEmptyNameError();

    void openImagePicker();

    void openUrl(String url);

    void showDescriptionTooLongError();

    /**
     * Offers the countries, with the one of the given code checked.
     */
    void selectCountry(final String selectedCountryCode, final List<Country> countries);

    void showNameTooLongError();

    /**
     * Takes a Country object, while selectCountry takes a code plus the full list.
     */
    void showCountry(final Country country);

    void showSignedOut();

    void hideProgress();

    void showProgress();

    void showUserImage(String imageUrl);

    /**
     * Works on one position within the wallpaper list built by setUpWallpapers.
     */
    void refreshWallpaper(final int position);

    void showImageUpdateError();

    void setUpWallpapers();

    void showUserName(final String name);

    void showDescription(String description);

    void editDescription(String description);
}
