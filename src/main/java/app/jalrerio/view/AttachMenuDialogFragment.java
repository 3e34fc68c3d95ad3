/*
 * Shows a bottom-sheet attach menu with three entries and passes each tap to an optional
 * AttachMenuListener. onCreate applies the custom bottom-sheet theme. onCreateView inflates the
 * layout and registers this fragment as the click listener on the three entry views. onClick then
 * compares the clicked view with those binding fields to choose the callback, so it relies on
 * onCreateView having set the binding first.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.ixvonia.jalrerio.R;

import app.databinding.PrivateChatAttachMenuBinding;

public final class AttachMenuDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public PrivateChatAttachMenuBinding binding;

    /**
     * Assigned from outside after creation; nothing in this class sets it.
     */
    public AttachMenuListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, because the fragment framework adds the returned root
        // view itself.
        binding = (PrivateChatAttachMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.private_chat_attach_menu, container, false, null);
        binding.gifButton.setOnClickListener(this);
        binding.pictureOrGallery.setOnClickListener(this);
        binding.locationText.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog style and theme of the bottom sheet
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * gifButton (the GIF entry) calls onGifClick, pictureOrGallery calls onPictureClick, locationText calls onLocationClick.
     * With no listener set, clicks are ignored.
     */
    public void onClick(View view) {
        if ((Intrinsics.areEqual(view, binding.gifButton))) {
            // The field is read into a local once per tap, so the null check and the call use the
            // same reference.
            final var listener = this.listener;
            if (listener != null) {
                listener.onGifClick();
            }
        } else if (Intrinsics.areEqual(view, binding.pictureOrGallery)) {
            final var listener = this.listener;
            if (listener != null) {
                listener.onPictureClick();
            }
        } else if (Intrinsics.areEqual(view, binding.locationText)) {
            final var listener = this.listener;
            if (listener != null) {
                listener.onLocationClick();
            }
        }
    }

    public interface AttachMenuListener {
        void onGifClick();

        void onLocationClick();

        void onPictureClick();
    }
}
