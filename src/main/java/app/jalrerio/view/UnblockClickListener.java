/*
 * Connects a private chat's unblock button to the presenter's unblockChat. The clicked view is
 * ignored.
 */
package app.jalrerio.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UnblockClickListener implements View.OnClickListener {

    /**
     * The owning fragment supplies its presenter at each click.
     */
    public final PrivateChatFragment fragment;

    public UnblockClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the unblock button to the private chat presenter.
     */
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPrivateChatPresenter().unblockChat();
    }
}
