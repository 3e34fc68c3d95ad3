package app.jalrerio.view;

import android.view.View;

public final class ChatMenuClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public ChatMenuClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards menu clicks to the chat presenter.
     */
    public void onClick(View view) {
        f4.c_2.x(fragment, "this$0");
        fragment.getPresenter().onMenuClick();
    }
}
