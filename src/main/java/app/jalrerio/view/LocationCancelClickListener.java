/*
 * Listener that ChatFragment.showLocationPreview sets on the pending location's cancel button; a
 * click is forwarded to the presenter's onLocationCleared, and no view is changed here.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class LocationCancelClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public LocationCancelClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The pending location's cancel button: drops the location.
     */
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPresenter().onLocationCleared();
    }
}
