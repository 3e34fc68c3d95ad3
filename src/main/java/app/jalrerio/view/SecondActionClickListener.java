package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Same behavior as FirstActionClickListener: any click asks the fragment's presenter to handle the
 * action.
 */
public final class SecondActionClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public SecondActionClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatFragment chatFragment = this.fragment;
        int i = ChatFragment.INITIAL_POSITION;
        RoomRepository.checkParameterNotNull(chatFragment, "this$0");
        chatFragment.getPresenter().cancelReply();
    }
}
