package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Any click sends R() to the holder presenter's onItemClicked; the view is unused.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ChatInfoAdapter.ChatInfoViewHolder holder;

    public ShareClickListener(ChatInfoAdapter.ChatInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ChatInfoAdapter.ChatInfoViewHolder holder = this.holder;
        RoomRepository.checkParameterNotNull(holder, "this$0");
        holder.presenter.onItemClicked(com.ixvonia.jalrerio.R());
    }
}
