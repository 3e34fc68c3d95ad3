/*
 * Click handler whose action depends on type. With 0, target is treated as a ChatFragment and its
 * presenter cancels the pending reply. With any other value, target is treated as a
 * ProfileDetailActivity and is finished.
 */
package app.jalrerio.view;

import android.view.View;

import com.ixvonia.jalrerio.view.impl.ProfileDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDetailClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ProfileDetailClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:  {
                final var chatFragment = (ChatFragment)target;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.getPresenter().cancelReply();
                return;
            }
            default: {
                // This cast throws ClassCastException if the target given to the constructor does
                // not match the type.
                final var activity = (ProfileDetailActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
