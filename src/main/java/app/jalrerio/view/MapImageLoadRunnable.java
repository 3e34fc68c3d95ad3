/*
 * Deferred task that fills a favourite room row's image with a static map of one coordinate, sized
 * to the image view's current width and height.
 */
package app.jalrerio.view;

import app.room.RoomRepository;
import app.ui.UiHelpersKt;

public final class MapImageLoadRunnable implements Runnable {
    public final FavoriteRoomAdapter.FavoriteRoomViewHolder holder;
    public final double latitude;
    public final double longitude;

    public MapImageLoadRunnable(FavoriteRoomAdapter.FavoriteRoomViewHolder holder, double latitude, double longitude) {
        this.holder = holder;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        RoomRepository.checkParameterNotNull(holder, "this$0");
        // The size is read when the task runs; an unmeasured view gives 0 for both, and those
        // zeros go into the URL unchanged.
        int width = holder.binding.commentImage.getWidth();
        int height = holder.binding.commentImage.getHeight();
        holder.binding.commentImage.setImageURI(UiHelpersKt.buildStaticMapUrl(latitude, longitude, width, height));
    }
}
