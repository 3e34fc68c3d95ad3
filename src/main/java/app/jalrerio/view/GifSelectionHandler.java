/*
 * Receives the GIF picker's callbacks for ChatFragment.openGifPicker and forwards only a completed
 * selection to the presenter.
 */
package app.jalrerio.view;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.GiphyDialogFragment;

/** Hands the GIF picked in the GIF picker to the chat presenter as the pending GIF. */
public final class GifSelectionHandler implements GiphyDialogFragment.GifSelectionListener {
    public final ChatFragment fragment;

    public GifSelectionHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType) {
        // Only the media id reaches the presenter; the search term and the content type are
        // dropped.
        fragment.getPresenter().onGifSelected(media.getId());
    }

    /**
     * Closing the picker, with or without a pick, calls nothing on the presenter.
     */
    @Override
    public void onDismissed(GPHContentType selectedContentType) {
    }
}
