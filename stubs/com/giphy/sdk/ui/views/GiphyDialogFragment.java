/*
 * Stand-in for the Giphy UI SDK's GiphyDialogFragment (the GIF picker), which no registry serves.
 * It lists the trending GIFs of the GPHApiClient stand-in by title; tapping one picks it.
 */
package com.giphy.sdk.ui.views;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.giphy.sdk.core.GPHCore;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;

import java.util.ArrayList;
import java.util.List;

/** Lets the user pick one GIF and tells the GifSelectionListener. */
public class GiphyDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();
    private GifSelectionListener gifSelectionListener;
    private final List<Media> gifs = new ArrayList<>();
    private ArrayAdapter<String> titles;

    public void setGifSelectionListener(GifSelectionListener gifSelectionListener) {
        this.gifSelectionListener = gifSelectionListener;
    }

    public GifSelectionListener getGifSelectionListener() {
        return gifSelectionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        titles = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(requireContext());
        list.setId(android.R.id.list);
        list.setAdapter(titles);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (gifSelectionListener != null) {
                // The search term is always null, since this picker has no search box; the SDK
                // passes the query the user typed.
                gifSelectionListener.onGifSelected(gifs.get(position), null, GPHContentType.gif);
            }
            dismiss();
        });
        GPHCore.INSTANCE.getApiClient().trending((result, e) -> {
            if (result != null) {
                for (Media media : result.getData()) {
                    gifs.add(media);
                    titles.add(media.getTitle());
                }
            }
        });
        return new AlertDialog.Builder(requireContext()).setView(list).create();
    }

    /** Makes the picker. */
    public static final class Companion {
        public GiphyDialogFragment newInstance() {
            return new GiphyDialogFragment();
        }
    }

    /** Told which GIF was picked, or that the picker closed. */
    public interface GifSelectionListener {
        void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType);

        /**
         * Never called by this stub, while the SDK calls it when the picker closes.
         */
        void onDismissed(GPHContentType selectedContentType);
    }
}
