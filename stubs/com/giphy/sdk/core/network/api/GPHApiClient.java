/*
 * Stand-in for the Giphy core SDK's GPHApiClient, which no registry serves. It reaches no server:
 * it serves the GIF files it holds (com/giphy/sdk/core/gifs/<id>.gif on the class path), with the
 * sizes their headers give, by id, by a search over their titles, and as a trending list.
 */
package com.giphy.sdk.core.network.api;

import android.os.Handler;
import android.os.Looper;

import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Images;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.response.ListMediaResponse;
import com.giphy.sdk.core.network.response.MediaResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Looks GIFs up; every answer reaches its handler on the main thread, as the SDK's do. */
public final class GPHApiClient {
    /** The GIFs held here: id and title, in trending order. */
    private static final String[][] GIFS = {
            {"wave", "hello wave"},
            {"thumbsup", "thumbs up ok"},
            {"party", "party dance"},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, where the SDK's lookups return a Future that can cancel the request.
     */
    public void gifById(String gifId, CompletionHandler<? super MediaResponse> completionHandler) {
        for (String[] gif : GIFS) {
            if (gif[0].equals(gifId)) {
                answer(completionHandler, gif, null);
                return;
            }
        }
        answer(completionHandler, null, new IOException("No GIF with id " + gifId));
    }

    /**
     * Takes only the query and returns nothing, where the SDK's search also takes media type,
     * limit, offset, rating and language.
     */
    public void search(String searchQuery, CompletionHandler<? super ListMediaResponse> completionHandler) {
        List<String[]> found = new ArrayList<>();
        for (String[] gif : GIFS) {
            if (gif[1].contains(searchQuery.trim().toLowerCase(Locale.ROOT))) {
                found.add(gif);
            }
        }
        answerList(completionHandler, found);
    }

    /**
     * Takes no type, limit, offset or rating, as the SDK's trending does, and has no paging beyond
     * the three GIFs.
     */
    public void trending(CompletionHandler<? super ListMediaResponse> completionHandler) {
        List<String[]> all = new ArrayList<>();
        for (String[] gif : GIFS) {
            all.add(gif);
        }
        answerList(completionHandler, all);
    }

    private void answer(CompletionHandler<? super MediaResponse> handler, String[] gif, Throwable error) {
        MediaResponse response = null;
        if (gif != null) {
            try {
                response = new MediaResponse(load(gif));
            } catch (IOException e) {
                error = e;
            }
        }
        final MediaResponse result = response;
        final Throwable failure = error;
        mainHandler.post(() -> handler.onComplete(result, failure));
    }

    private void answerList(CompletionHandler<? super ListMediaResponse> handler, List<String[]> gifs) {
        List<Media> media = new ArrayList<>();
        Throwable error = null;
        try {
            for (String[] gif : gifs) {
                media.add(load(gif));
            }
        } catch (IOException e) {
            error = e;
        }
        final ListMediaResponse result = error == null ? new ListMediaResponse(media) : null;
        final Throwable failure = error;
        mainHandler.post(() -> handler.onComplete(result, failure));
    }

    /** Reads the logical screen size from the GIF header: width and height, little-endian, at 6. */
    private static Media load(String[] gif) throws IOException {
        URL url = GPHApiClient.class.getResource("/com/giphy/sdk/core/gifs/" + gif[0] + ".gif");
        if (url == null) {
            throw new IOException("Missing GIF file " + gif[0]);
        }
        byte[] header = new byte[10];
        try (InputStream in = url.openStream()) {
            if (in.readNBytes(header, 0, 10) < 10) {
                throw new IOException("Short GIF file " + gif[0]);
            }
        }
        int width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
        int height = (header[8] & 0xff) | (header[9] & 0xff) << 8;
        return new Media(gif[0], gif[1], new Images(new Image(url.toString(), width, height)));
    }
}
