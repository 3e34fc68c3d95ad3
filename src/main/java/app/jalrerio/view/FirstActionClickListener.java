package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;

/**
 * Any click on the bound view asks the fragment's presenter to handle the action; the view itself
 * is unused.
 */
public final class FirstActionClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public FirstActionClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ChatFragment fragment = this.fragment;
        int initialPosition = ChatFragment.INITIAL_POSITION;
        RoomRepository.checkParameterNotNull(fragment, "this$0");
        fragment.getPresenter().onActionClicked();
    }
}
