/*
 * Listener that ChatFragment.replyToImage sets on the image reply preview's cancel button.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Same behavior as TextReplyCancelClickListener: any click asks the fragment's presenter to handle the
 * action.
 */
public final class ImageReplyCancelClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ImageReplyCancelClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RoomRepository.checkParameterNotNull(fragment, "this$0");
        // This calls cancelReply, not onImageCleared: it ends the reply rather than dropping a
        // pending attachment.
        fragment.getPresenter().cancelReply();
    }
}
