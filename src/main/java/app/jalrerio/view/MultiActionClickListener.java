package app.jalrerio.view;

import android.view.View;

import gun0912.tedimagepicker.TedImagePickerActivity;

import picker.PickerBinding;

import app.room.RoomRepository;

/**
 * One listener for two targets. Type 0 casts target to ItemViewHolder and retries; any other type
 * casts it to TedImagePickerActivity and toggles expanded.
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
                viewHolder.presenter.retryMessage(com.ixvonia.jalrerio.R());
                break;
            default:
                TedImagePickerActivity tedImagePickerActivity = (TedImagePickerActivity) target;
                TedImagePickerActivity.a_2 companion = TedImagePickerActivity.V;
                RoomRepository.checkParameterNotNull(tedImagePickerActivity, "this$0");
                PickerBinding binding = tedImagePickerActivity.O;
                if (binding != null) {
                    // Flips the current expanded state; throws if binding was never set.
                    binding.setExpanded(!binding.expanded);
                    return;
                } else {
                    RoomRepository.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
