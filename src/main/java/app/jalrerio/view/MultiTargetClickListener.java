/*
 * Single click listener class that serves three unrelated targets; each click dispatches on type
 * to one call: remove a favorite room, open a message's menu, or finish an image-picker
 * multi-select.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;
import gun0912.tedimagepicker.TedImagePickerActivity;

/**
 * Shared listener chosen by type. 0 expects a FavoriteRoomViewHolder, 1 a
 * RoomAdapter.ItemViewHolder, and any other value a TedImagePickerActivity. A mismatched target
 * throws ClassCastException on click.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 and 1 pick their own cases, and every other value, such as 2 or -1,
     * falls to the image-picker case.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            case 0: {
                FavoriteRoomAdapter.FavoriteRoomViewHolder favoriteRoomViewHolder = (FavoriteRoomAdapter.FavoriteRoomViewHolder)this.target;
                RoomRepository.checkParameterNotNull(favoriteRoomViewHolder, "this$0");
                // The position is read at click time, so a recycled holder removes the row it
                // currently shows.
                favoriteRoomViewHolder.presenter.onRemoveItem(favoriteRoomViewHolder.getAdapterPosition());
                return;
            }
            case 1: {
                RoomAdapter.ItemViewHolder itemViewHolder = (RoomAdapter.ItemViewHolder)this.target;
                RoomRepository.checkParameterNotNull(itemViewHolder, "this$0");
                // Unlike the favorite branch, this one passes the row's view along with the
                // click: the message menu's flags are bound into it.
                itemViewHolder.presenter.showMessageMenu(itemViewHolder.getAdapterPosition(), itemViewHolder.messageView);
                return;
            }
            default: {
                TedImagePickerActivity tedImagePickerActivity = (TedImagePickerActivity)this.target;
                RoomRepository.checkParameterNotNull(tedImagePickerActivity, "this$0");
                tedImagePickerActivity.onMultiMediaDone();
                return;
            }
        }
    }

    /**
     * The arguments come target first, then type: new MultiTargetClickListener(holder, 1) with a
     * RoomAdapter.ItemViewHolder opens that message's menu.
     */
    public MultiTargetClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
