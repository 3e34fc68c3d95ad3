/*
 * Listener that ChatFragment.showImagePreview sets on the pending image's cancel button; a click
 * is forwarded to the presenter's onImageCleared, and no view is changed here.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ImageCancelClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public ImageCancelClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The pending image's cancel button: drops the image.
     */
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPresenter().onImageCleared();
    }
}
