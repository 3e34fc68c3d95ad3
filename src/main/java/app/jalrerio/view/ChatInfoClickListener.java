package app.jalrerio.view;

import android.view.View;

public final class ChatInfoClickListener implements View.OnClickListener {

    public final PrivateChatFragment fragment;

    public ChatInfoClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the unblock button to the private chat presenter.
     */
    public void onClick(View view) {
        f4.c_2.x(fragment, "this$0");
        fragment.getPresenter2().unblockUser();
    }
}
