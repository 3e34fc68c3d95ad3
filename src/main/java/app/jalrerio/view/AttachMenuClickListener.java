/*
 * Click handler for the chat input's attach icon that builds a new attach menu sheet on every
 * click and wires it to the owning ChatFragment.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Opens the attach menu sheet. The fragment stores it and becomes its listener before show is called
 * with the tag "menu".
 */
public final class AttachMenuClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public AttachMenuClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RoomRepository.checkParameterNotNull(fragment, "this$0");
        AttachMenuDialogFragment attachMenuDialogFragment = new AttachMenuDialogFragment();
        // Kept so ChatFragment.closeAttachMenu can dismiss this sheet; a later click overwrites
        // the reference with the newer sheet.
        fragment.bottomSheetFragment = attachMenuDialogFragment;
        attachMenuDialogFragment.listener = fragment;
        attachMenuDialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "menu");
    }
}
