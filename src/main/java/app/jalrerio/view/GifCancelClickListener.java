/*
 * Listener that ChatFragment.showGifPreview sets on the GIF preview's cancel button; a click is
 * forwarded to the presenter's onGifCleared, and no view is changed here.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class GifCancelClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public GifCancelClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The pending GIF's cancel button: drops the GIF.
     */
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPresenter().onGifCleared();
    }
}
