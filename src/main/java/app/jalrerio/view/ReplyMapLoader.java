/*
 * Loads a static map of a reply's coordinates into the reply view's map image. The image is sized
 * to whatever width and height the map view reports at the moment run is called. The coordinates
 * and the view binding are fixed at construction.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ViewMapReplyBinding;
import app.ui.UiHelpersKt;

public final class ReplyMapLoader implements Runnable {
   public final double latitude;
   public final double longitude;
   public final ViewMapReplyBinding view;

   public ReplyMapLoader(double latitude, double longitude, ViewMapReplyBinding view) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.view = view;
   }

   /**
    * The map URL is built from the view's current size, so this must run after layout. Otherwise
    * both dimensions are 0.
    */
   public final void run() {
      Intrinsics.checkNotNullParameter(view, "$view");
      // Width and height go into the URL in pixels, as the view reports them, with no scaling
      // here.
      String url = UiHelpersKt.buildStaticMapUrl(latitude, longitude, view.map.getWidth(), view.map.getHeight());
      view.map.setImageURI(url);
   }
}
