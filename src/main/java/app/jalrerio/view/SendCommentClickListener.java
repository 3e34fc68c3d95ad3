package app.jalrerio.view;

import android.view.View;

public final class SendCommentClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public SendCommentClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sends the input's current text; the field itself is left unchanged here.
     */
    public void onClick(View view) {
        f4.c_2.x(fragment, "this$0");
        fragment.getPresenter().sendMessage(String.valueOf(fragment.getViewDataBinding().messageInput.getText()));
    }
}
