package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;
import gun0912.tedimagepicker.TedImagePickerActivity;

/**
 * Shared listener chosen by switching_field. 0 expects a FavoriteRoomViewHolder, 1 a
 * RoomAdapter.ItemViewHolder, and any other value a TedImagePickerActivity. A mismatched target
 * throws ClassCastException on click.
 */
public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int switching_field;
    public final Object toIntExact;

    @Override
    public final void onClick(View view) {
        switch(this.switching_field) {
            case 0: {
                FavoriteRoomAdapter.FavoriteRoomViewHolder favoriteRoomViewHolder = (FavoriteRoomAdapter.FavoriteRoomViewHolder)this.toIntExact;
                RoomRepository.checkParameterNotNull(favoriteRoomViewHolder, "this$0");
                favoriteRoomViewHolder.presenter.onRemoveItem(favoriteRoomViewHolder.getAdapterPosition());
                return;
            }
            case 1: {
                RoomAdapter.ItemViewHolder itemViewHolder = (RoomAdapter.ItemViewHolder)this.toIntExact;
                RoomRepository.checkParameterNotNull(itemViewHolder, "this$0");
                // Unlike the favorite branch, this one passes the row's view along with the
                // click: the message menu's flags are bound into it.
                itemViewHolder.presenter.showMessageMenu(itemViewHolder.getAdapterPosition(), itemViewHolder.itemView);
                return;
            }
            default: {
                TedImagePickerActivity tedImagePickerActivity = (TedImagePickerActivity)this.toIntExact;
                RoomRepository.checkParameterNotNull(tedImagePickerActivity, "this$0");
                tedImagePickerActivity.onMultiMediaDone();
                return;
            }
        }
    }

    public MultiActionClickListener2(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.toIntExact = target;
    }
}
