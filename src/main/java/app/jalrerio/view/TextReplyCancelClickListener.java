/*
 * Connects a reply preview's cancel button to the chat presenter's cancelReply. It holds only the
 * fragment it was created with.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * A reply preview's cancel button: any click drops the reply; the view itself is unused.
 */
public final class TextReplyCancelClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public TextReplyCancelClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RoomRepository.checkParameterNotNull(fragment, "this$0");
        // The presenter is fetched from the fragment at click time rather than cached.
        fragment.getPresenter().cancelReply();
    }
}
