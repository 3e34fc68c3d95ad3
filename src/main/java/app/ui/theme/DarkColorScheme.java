/*
 * Supplies the dark palette to the GIPHY SDK's Theme: each overridden getter returns one of the
 * class's static color fields. The fields start from built-in literals, and loadColors replaces
 * them with values read from the app's dark color resources, so a getter returns the literal
 * before that call and the resource value after it. Because the fields are public and static,
 * every reference, INSTANCE included, sees the same values, and any writer changes them for all
 * callers.
 */
package app.ui.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.giphy.sdk.ui.themes.Theme;
import com.ixvonia.jalrerio.R;

public final class DarkColorScheme extends Theme {
   public static int dialogOverlayColor = 0x4E4E4E;
   /**
    * -1 is 0xFFFFFFFF, opaque white, until loadColors overwrites it.
    */
   public static int searchBarBackgroundColor = -1;
   public static int searchQueryColor = 0xFF444444;
   public static int suggestionBackColor = 0x212121;
   public static int moreByYouBackColor = 0xF1F1F1;
   public static int backButtonColor = 0xFFFFFF;
   /**
    * Shared instance handed out by ThemeMode; it is created before the later fields are
    * initialised, which does no harm because the getters read the static fields on each call, not
    * at construction.
    */
   public static final DarkColorScheme INSTANCE = new DarkColorScheme();
   public static int channelColor = 0xFFD8D8D8;
   public static int handleBarColor = 0xFF888888;
   public static int backgroundColor = 0xFF121212;
   public static int textColor = 0xFFA6A6A6;
   public static int imageColor = 0xC09A9A9A;
   public static int activeImageColor = 0xFF00FF99;
   public static int captionsBackgroundColor = 0xAA000000;

   @Override
   public final int getActiveImageColor() {
      return activeImageColor;
   }

   @Override
   public final int getBackButtonColor() {
      return backButtonColor;
   }

   @Override
   public final int getBackgroundColor() {
      return backgroundColor;
   }

   @Override
   public final int getCaptionsBackgroundColor() {
      return captionsBackgroundColor;
   }

   @Override
   public final int getChannelColor() {
      return channelColor;
   }

   @Override
   public final int getDialogOverlayColor() {
      return dialogOverlayColor;
   }

   @Override
   public final int getHandleBarColor() {
      return handleBarColor;
   }

   @Override
   public final int getImageColor() {
      return imageColor;
   }

   @Override
   public final int getMoreByYouBackColor() {
      return moreByYouBackColor;
   }

   @Override
   public final int getSearchBarBackgroundColor() {
      return searchBarBackgroundColor;
   }

   @Override
   public final int getSearchQueryColor() {
      return searchQueryColor;
   }

   @Override
   public final int getSuggestionBackColor() {
      return suggestionBackColor;
   }

   @Override
   public final int getTextColor() {
      return textColor;
   }

   /**
    * Overwrites each static color with the resource value for the given context, so it must run
    * before the theme is used if the resource palette is wanted; ContextCompat.getColor needs a
    * non-null context and throws Resources.NotFoundException for an unknown id.
    */
   public final void loadColors(Context context) {
      channelColor = ContextCompat.getColor(context, R.color.gph_channel_color_dark);
      handleBarColor = ContextCompat.getColor(context, R.color.gph_handle_bar_dark);
      backgroundColor = ContextCompat.getColor(context, R.color.gph_background_dark);
      textColor = ContextCompat.getColor(context, R.color.gph_text_color_dark);
      ContextCompat.getColor(context, R.color.gph_active_text_color_dark);
      imageColor = ContextCompat.getColor(context, R.color.gph_image_color_dark);
      activeImageColor = ContextCompat.getColor(context, R.color.gph_active_image_color_dark);
      searchBarBackgroundColor = ContextCompat.getColor(context, R.color.gph_search_bar_background_dark);
      searchQueryColor = ContextCompat.getColor(context, R.color.gph_search_query_dark);
      suggestionBackColor = ContextCompat.getColor(context, R.color.gph_suggestion_back_dark);
      moreByYouBackColor = ContextCompat.getColor(context, R.color.gph_more_by_you_back_dark);
      backButtonColor = ContextCompat.getColor(context, R.color.gph_back_button_dark);
      dialogOverlayColor = ContextCompat.getColor(context, R.color.gph_dialog_overlay_dark);
      captionsBackgroundColor = ContextCompat.getColor(context, R.color.gph_captions_background_color_dark);
   }
}
