/*
 * Click handler that asks the given ProfileDetailActivity's presenter to refresh; which view was
 * clicked is ignored.
 */
package app.jalrerio.view;

import android.view.View;

import com.ixvonia.jalrerio.view.impl.ProfileDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRefreshClickListener implements View.OnClickListener {

    public final ProfileDetailActivity activity;

    public ProfileRefreshClickListener(ProfileDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getPresenter().refresh();
    }
}
