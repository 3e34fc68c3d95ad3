// Stand-in for TedImagePicker's gun0912.tedimagepicker.model.Album: the pictures of one album.
package gun0912.tedimagepicker.model;

import android.net.Uri;

import java.util.List;

/** An album's name, its thumbnail and its pictures. */
public final class Album {
    public final List<Media> mediaUris;

    /**
     * Drops name and thumbnailUri, unlike the library.
     */
    public Album(String name, Uri thumbnailUri, List<Media> mediaUris) {
        this.mediaUris = mediaUris;
    }
}
