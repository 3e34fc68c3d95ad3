/*
 * Click handler on a message's location that passes the holder's current adapter position to the
 * presenter's showLocation.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Any click opens the location of the holder's message, by row position; the view is unused.
 */
public final class MessageLocationClickListener implements View.OnClickListener {
    public final RoomAdapter.ItemViewHolder holder;

    public MessageLocationClickListener(RoomAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RoomRepository.checkParameterNotNull(holder, "this$0");
        // Read at click time; it can be RecyclerView.NO_POSITION (-1) while an update is pending.
        holder.presenter.showLocation(holder.getAdapterPosition());
    }
}
