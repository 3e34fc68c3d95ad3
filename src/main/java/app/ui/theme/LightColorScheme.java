/*
 * Supplies the light palette to the GIPHY SDK's Theme: each overridden getter returns one of the
 * class's static color fields. The fields start from literals, and loadColors swaps in values from
 * the app's light color resources, so what a getter returns depends on whether that call has
 * happened yet. The public static fields are shared by every reference, INSTANCE included.
 */
package app.ui.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.giphy.sdk.ui.themes.Theme;
import com.ixvonia.jalrerio.R;

public final class LightColorScheme extends Theme {
   /**
    * -1 is 0xFFFFFFFF, opaque white, until a resource load replaces it.
    */
   public static int searchBarBackgroundColor = -1;
   public static int searchQueryColor = 0xFF444444;
   public static int suggestionBackColor = 0xF1F1F1;
   public static int moreByYouBackColor = 0xF1F1F1;
   /**
    * Has no initialiser, so it holds 0, fully transparent black, until loadColors sets it.
    */
   public static int backButtonColor;
   /**
    * Shared instance returned for ThemeMode.Light and for the Automatic fallback; declaring it
    * before the remaining fields does no harm because the getters read the statics at call time.
    */
   public static final LightColorScheme INSTANCE = new LightColorScheme();
   public static int channelColor = 0xFF4E4E4E;
   public static int handleBarColor = 0xFF888888;
   public static int backgroundColor = 0xFFF1F1F1;
   public static int dialogOverlayColor = 0xFF888888;
   public static int textColor = 0xFFA6A6A6;
   public static int imageColor = 0xC0BABABA;
   public static int activeImageColor = 0xFF121212;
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
    * Reads each light color from resources through ContextCompat.getColor, which throws
    * Resources.NotFoundException for an unknown id and fails on a null context. Call it before the
    * theme is shown if resource colors are wanted. Each field is replaced in turn, so an exception
    * partway through leaves the earlier fields updated and the later ones at their literals.
    */
   public final void loadColors(Context context) {
      channelColor = ContextCompat.getColor(context, R.color.gph_channel_color_light);
      handleBarColor = ContextCompat.getColor(context, R.color.gph_handle_bar_light);
      backgroundColor = ContextCompat.getColor(context, R.color.gph_background_light);
      textColor = ContextCompat.getColor(context, R.color.gph_text_color_light);
      ContextCompat.getColor(context, R.color.gph_active_text_color_light);
      imageColor = ContextCompat.getColor(context, R.color.gph_image_color_light);
      activeImageColor = ContextCompat.getColor(context, R.color.gph_active_image_color_light);
      searchBarBackgroundColor = ContextCompat.getColor(context, R.color.gph_search_bar_background_light);
      searchQueryColor = ContextCompat.getColor(context, R.color.gph_search_query_light);
      suggestionBackColor = ContextCompat.getColor(context, R.color.gph_suggestion_back_light);
      moreByYouBackColor = ContextCompat.getColor(context, R.color.gph_more_by_you_back_light);
      backButtonColor = ContextCompat.getColor(context, R.color.gph_back_button_light);
      dialogOverlayColor = ContextCompat.getColor(context, R.color.gph_dialog_overlay_light);
      captionsBackgroundColor = ContextCompat.getColor(context, R.color.gph_captions_background_color_light);
   }
}
