package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Any click opens the location of the holder's message, by row position; the view is unused.
 */
public final class ItemReportClickListener implements View.OnClickListener {
    public final RoomAdapter.ItemViewHolder holder;

    public ItemReportClickListener(RoomAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        RoomAdapter.ItemViewHolder itemViewHolder = this.holder;
        RoomRepository.checkParameterNotNull(itemViewHolder, "this$0");
        itemViewHolder.presenter.showLocation(itemViewHolder.getAdapterPosition());
    }
}
