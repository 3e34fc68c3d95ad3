/*
 * Supplies a fixed palette to the GIPHY SDK's Theme: each overridden getter returns a static field
 * set from a literal, and unlike the light and dark schemes nothing here reloads those fields from
 * resources. Every field except captionsBackgroundColor is public and non-final, so other code may
 * reassign it, and the change reaches every caller through the shared INSTANCE.
 */
package app.ui.theme;

import com.giphy.sdk.ui.themes.Theme;

public final class DefaultColorScheme extends Theme {
   /**
    * Single shared instance returned for ThemeMode.Custom; the getters read the static fields on
    * each call, so declaring it first does not freeze any value.
    */
   public static final DefaultColorScheme INSTANCE = new DefaultColorScheme();
   public static int channelColor = 0xFF4E4E4E;
   public static int handleBarColor = 0xFF888888;
   public static int backgroundColor = 0xFFFFFFFF;
   public static int dialogOverlayColor = 0x99888888;
   public static int textColor = 0xFFA6A6A6;
   public static int imageColor = 0xC0BABABA;
   public static int activeImageColor = 0xFF121212;
   public static int searchBarBackgroundColor = 0xFFECECEC;
   public static int searchQueryColor = 0xFF5C5C5C;
   public static int suggestionBackColor = 0xFFF1F1F1;
   public static int moreByYouBackColor = 0xFFF1F1F1;
   public static int backButtonColor = 0xFF000000;
   /**
    * Final, so unlike the other colors this one cannot be replaced at run time.
    */
   public static final int captionsBackgroundColor = 0xAA000000;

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
}
