package app.jalrerio.view;

import android.content.DialogInterface;
import android.view.MenuItem;

import app.room.RoomRepository;

/**
 * Runs after the delete confirmation. It passes the chosen menu id and the row position to onMessageAction
 * and ignores which button was pressed.
 */
public final class ItemMenuDeleteListener implements DialogInterface.OnClickListener {
    public final RoomAdapter.ItemViewHolder holder;
    public final MenuItem menuItem;

    public ItemMenuDeleteListener(RoomAdapter.ItemViewHolder holder, MenuItem menuItem) {
        this.holder = holder;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RoomRepository.checkParameterNotNull(holder, "this$0");
        holder.presenter.onMessageAction(menuItem.getItemId(), holder.getAdapterPosition());
    }
}
