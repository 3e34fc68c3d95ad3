package app.jalrerio.view;

import app.room.RoomRepository;

/**
 * Reads commentImage's current size, so running it before layout requests 0x0. For example, 540x300 at
 * 52.5,13.4 gives size=540x300 and markers ending %7C52.5,13.4.
 */
public final class StaticMapImageLoader implements Runnable {
    public final PrivateChatsAdapter.PrivateChatViewHolder holder;
    public final double latitude;
    public final double longitude;

    public StaticMapImageLoader(PrivateChatsAdapter.PrivateChatViewHolder holder, double latitude, double longitude) {
        this.holder = holder;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        RoomRepository.checkParameterNotNull(holder, "this$0");
        String url = "https://maps.googleapis.com/maps/api/staticmap?zoom=15&scale=2&size=" + holder.binding.commentImage.getWidth() + "x" + holder.binding.commentImage.getHeight() + "&markers=color:red%7Clabel:Location%7C" + latitude + "," + longitude + "&key=" + "YOUR_API_KEY";
        holder.binding.commentImage.setImageURI(url);
    }
}
