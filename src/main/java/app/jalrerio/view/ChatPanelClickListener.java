package app.jalrerio.view;

import android.view.View;

public final class ChatPanelClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public ChatPanelClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards panel clicks to the chat presenter.
     */
    public void onClick(View view) {
        f4.c_2.x(fragment, "this$0");
        fragment.getPresenter().onPanelClick();
    }
}
