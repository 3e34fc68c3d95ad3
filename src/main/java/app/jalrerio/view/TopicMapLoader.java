/*
 * Fills a trending topic row's comment image with a static map of fixed coordinates. The image is
 * sized to the view when run is called. The holder and the coordinates are captured at
 * construction.
 */
package app.jalrerio.view;

import app.ui.UiHelpersKt;
import kotlin.jvm.internal.Intrinsics;

public final class TopicMapLoader implements Runnable {
   public final TrendingTopicsAdapter.TopicViewHolder holder;
   public final double latitude;
   public final double longitude;

   public TopicMapLoader(TrendingTopicsAdapter.TopicViewHolder holder, double latitude, double longitude) {
      this.holder = holder;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   /**
    * The image size is read at run time so the map URL matches the laid-out view. Before layout,
    * width and height are both 0.
    */
   public final void run() {
      Intrinsics.checkNotNullParameter(holder, "this$0");
      // Both dimensions come from the same view that receives the image, so the URL asks for
      // exactly the area shown.
      int width = holder.binding.commentImage.getWidth();
      int height = holder.binding.commentImage.getHeight();
      // The arguments go in the order latitude, longitude, width, height, as in the reply map
      // loader.
      holder.binding.commentImage.setImageURI(UiHelpersKt.buildStaticMapUrl(latitude, longitude, width, height));
   }
}
