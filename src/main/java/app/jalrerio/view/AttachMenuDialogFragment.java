package app.jalrerio.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.jalrerio.R;

import app.databinding.PictureOptionsBaseBinding;

/**
 * Bottom sheet offering three attachment choices, reported to an optional listener.
 */
public final class AttachMenuDialogFragment extends com.google.android.material.bottomsheet.b_2 implements View.OnClickListener {

    public PictureOptionsBaseBinding binding;

    public AttachMenuListener listener;

    /**
     * This fragment itself handles clicks on all three entries; see onClick for how each maps to
     * the listener.
     */
    @Override
    public View m1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f4.c_2.x(inflater, "inflater");
        binding = (PictureOptionsBaseBinding) ViewDataBinding.k(inflater, R.layout.private_chat_attach_menu, container, false, null);
        binding.gifText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.locationText.setOnClickListener(this);
        return binding.H;
    }

    @Override
    public void l1(Bundle savedInstanceState) {
        super.l1(savedInstanceState);
        // Dialog style and theme of the bottom sheet
        if (androidx.fragment.app.b0.M(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131951889");
        }
        y0 = 0;
        z0 = R.style.CustomBottomSheetDialogTheme;
    }

    /**
     * gifText calls onGifClick, titleText calls onPhotoClick, locationText calls onCameraClick.
     * With no listener set, clicks are ignored.
     */
    public void onClick(View view) {
        if ((f4.c_2.t(view, binding.gifText))) {
            final var listener = this.listener;
            if (listener != null) {
                listener.onGifClick();
            }
        } else if (f4.c_2.t(view, binding.titleText)) {
            final var listener = this.listener;
            if (listener != null) {
                listener.onPhotoClick();
            }
        } else if (f4.c_2.t(view, binding.locationText)) {
            final var listener = this.listener;
            if (listener != null) {
                listener.onCameraClick();
            }
        }
    }

    public interface AttachMenuListener {
        void onGifClick();

        void onCameraClick();

        void onPhotoClick();
    }
}
