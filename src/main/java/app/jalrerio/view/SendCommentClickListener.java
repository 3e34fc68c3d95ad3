/*
 * Send-button handler: it reads the ChatFragment's comment field at tap time and passes the text
 * to the presenter's sendMessage.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class SendCommentClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public SendCommentClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // This handler does not clear the field; it only forwards its current text.
        fragment.getPresenter().sendMessage(String.valueOf(fragment.getViewDataBinding().commentEditText.getText()));
    }
}
