/*
 * Stand-in for the Giphy UI SDK's Theme, which no registry serves: the colors that the app's copies
 * of its themes (app.ui.theme) give.
 */
package com.giphy.sdk.ui.themes;

/** The colors of the Giphy screens. */
public abstract class Theme {
    public abstract int getActiveImageColor();

    public abstract int getBackButtonColor();

    public abstract int getBackgroundColor();

    public abstract int getCaptionsBackgroundColor();

    public abstract int getChannelColor();

    public abstract int getDialogOverlayColor();

    public abstract int getHandleBarColor();

    public abstract int getImageColor();

    public abstract int getMoreByYouBackColor();

    public abstract int getSearchBarBackgroundColor();

    public abstract int getSearchQueryColor();

    public abstract int getSuggestionBackColor();

    public abstract int getTextColor();
}
