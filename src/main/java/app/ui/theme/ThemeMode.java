/*
 * Maps a theme choice to one of the three shared color schemes. Light and Dark pick their scheme
 * directly, Custom picks the fixed default palette, and Automatic reads the night-mode bits of the
 * context's configuration.
 */
package app.ui.theme;

import android.content.res.Configuration;
import android.content.Context;
import android.content.res.Resources;

import com.giphy.sdk.ui.themes.Theme;

import kotlin.NoWhenBranchMatchedException;

public enum ThemeMode {
   Automatic,
   Light,
   Dark,
   Custom;

   public final Theme resolve(Context context) {
      Integer nightMode;
      if (context != null) {
         Resources resources = context.getResources();
         nightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
      } else {
         nightMode = null;
      }

      // Branches on ordinal, so reordering or inserting constants silently changes which scheme
      // each mode returns.
      switch(this.ordinal()) {
      case 0:
         // Automatic follows the system night mode
         if (nightMode != null && nightMode == Configuration.UI_MODE_NIGHT_NO) {
            return LightColorScheme.INSTANCE;
         } else if (nightMode != null && nightMode == Configuration.UI_MODE_NIGHT_YES) {
            return DarkColorScheme.INSTANCE;
         } else {
            // Reached for a null context or for UI_MODE_NIGHT_UNDEFINED; both fall back to the
            // light scheme.
            return LightColorScheme.INSTANCE;
         }
      case 1:
         return LightColorScheme.INSTANCE;
      case 2:
         return DarkColorScheme.INSTANCE;
      case 3:
         return DefaultColorScheme.INSTANCE;
      default:
         throw new NoWhenBranchMatchedException();
      }
   }
}
