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
                favoriteRoomViewHolder.presenter.onFavoriteClicked(com.ixvonia.jalrerio.R());
                return;
            }
            case 1: {
                RoomAdapter.ItemViewHolder itemViewHolder = (RoomAdapter.ItemViewHolder)this.toIntExact;
                RoomRepository.checkParameterNotNull(itemViewHolder, "this$0");
                // Unlike the favorite branch, this one passes the row binding along with the
                // click.
                itemViewHolder.presenter.onRoomClicked(com.ixvonia.jalrerio.R(), itemViewHolder.binding);
                return;
            }
            default: {
                TedImagePickerActivity tedImagePickerActivity = (TedImagePickerActivity)this.toIntExact;
                RoomRepository.checkParameterNotNull(tedImagePickerActivity, "this$0");
                tedImagePickerActivity.g1();
                return;
            }
        }
    }

    public MultiActionClickListener2(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.toIntExact = target;
    }
}
