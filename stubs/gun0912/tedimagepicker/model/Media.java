// Stand-in for TedImagePicker's gun0912.tedimagepicker.model.Media: one picture of the device.
package gun0912.tedimagepicker.model;

import android.net.Uri;

/** A picture, the album it is in and when it was added (seconds). */
public final class Media {
    public final String albumName;
    public final Uri uri;

    /**
     * Drops dateAddedSecond, which the library's Media keeps.
     */
    public Media(String albumName, Uri uri, long dateAddedSecond) {
        this.albumName = albumName;
        this.uri = uri;
    }
}
