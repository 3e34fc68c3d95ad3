/*
 * Row click handler for the private chat list that reports the clicked row's position to the
 * presenter held by the view holder.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Any click on a chat row opens that chat, by row position; the view is unused.
 */
public final class ChatRowClickListener implements View.OnClickListener {
    public final PrivateChatsAdapter.PrivateChatViewHolder holder;

    public ChatRowClickListener(PrivateChatsAdapter.PrivateChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RoomRepository.checkParameterNotNull(holder, "this$0");
        // The position is read at click time, so a recycled holder reports its current row; it is
        // RecyclerView.NO_POSITION (-1) while an update is pending.
        holder.presenter.onItemClick(holder.getAdapterPosition());
    }
}
