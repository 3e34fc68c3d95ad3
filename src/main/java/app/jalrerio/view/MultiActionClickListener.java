package app.jalrerio.view;

import android.view.View;

import gun0912.tedimagepicker.TedImagePickerActivity;

import gun0912.tedimagepicker.databinding.ActivityTedImagePickerBinding;

import app.room.RoomRepository;

/**
 * One listener for two targets. Type 0 casts target to ItemViewHolder and reports a click on the
 * author's name; any other type casts it to TedImagePickerActivity and opens or closes its album
 * list.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A mismatched type and target fails with a ClassCastException at the cast.
        switch (type) {
            case 0:
                RoomAdapter.ItemViewHolder viewHolder = (RoomAdapter.ItemViewHolder) target;
                RoomRepository.checkParameterNotNull(viewHolder, "this$0");
                viewHolder.presenter.onUserNameClick(viewHolder.getAdapterPosition());
                break;
            default:
                TedImagePickerActivity tedImagePickerActivity = (TedImagePickerActivity) target;
                TedImagePickerActivity.Companion companion = TedImagePickerActivity.Companion;
                RoomRepository.checkParameterNotNull(tedImagePickerActivity, "this$0");
                ActivityTedImagePickerBinding binding = tedImagePickerActivity.binding;
                if (binding != null) {
                    // Flips whether the album list is open; throws if binding was never set.
                    binding.setIsAlbumOpened(!binding.getIsAlbumOpened());
                    return;
                } else {
                    RoomRepository.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
