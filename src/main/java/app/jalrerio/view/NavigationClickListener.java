/*
 * Click handler whose action depends on type. With 0, target is treated as a ChatFragment and its
 * presenter cancels the pending reply. With any other value, target is treated as a
 * PrivateChatsActivity and is finished.
 */
package app.jalrerio.view;

import android.view.View;

import com.ixvonia.jalrerio.view.impl.PrivateChatsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:  {
                // This cast throws ClassCastException if the target given to the constructor does
                // not match the type.
                final var fragment = (ChatFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getPresenter().cancelReply();
                return;
            }
            default: {
                final var activity = (PrivateChatsActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
