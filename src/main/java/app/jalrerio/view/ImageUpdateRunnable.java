package app.jalrerio.view;

import app.ui.UiHelpersKt;

public final class ImageUpdateRunnable implements Runnable {
   public final ChatMessageAdapter.ChatMessageViewHolder holder;
   public final double latitude;
   public final double longitude;

   public ImageUpdateRunnable(ChatMessageAdapter.ChatMessageViewHolder holder, double latitude, double longitude) {
      this.holder = holder;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   /**
    * The image size is read at run time so the map URL matches the laid-out view. Before layout,
    * width and height are both 0.
    */
   public final void run() {
      ChatMessageAdapter.ChatMessageViewHolder holder = this.holder;
      double latitude = this.latitude;
      double longitude = this.longitude;
      f4.c_2.x(holder, "this$0");
      int width = holder.binding.mapImage.getWidth();
      int height = holder.binding.mapImage.getHeight();
      holder.binding.mapImage.setImageURI(UiHelpersKt.buildStaticMapUrl(latitude, longitude, width, height));
   }
}
