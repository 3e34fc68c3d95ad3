package app.support;

import io.reactivex.Single;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import repository.FileUploader;

/**
 * Loads images from content URIs as scaled, EXIF-rotated JPEG bytes.
 */
public final class ExifImageSource implements FileUploader {

    public final Context context;

    public ExifImageSource(Context context) {
        this.context = context;
    }

    @Override
    public final Single<byte[]> compressImage(Uri uri, int targetWidth) {
        // Decoding starts only when the returned Single is subscribed.
        return Single.create(new RotatedBitmapEmitter(this, uri, targetWidth));
    }

    /**
     * Reads the EXIF Orientation tag from the image file at {@code imagePath}
     * and maps it to the clockwise degrees required to display it upright.
     *
     * EXIF Orientation values:
     *   3 = 180 deg  (upside-down)
     *   6 =  90 deg  (rotated right)
     *   8 = 270 deg  (rotated left)
     *   1 or absent = 0 deg (already correct)
     */
    public final int getExifRotation(Uri uri, String imagePath) {
        int rotation = 0;
        try {
            context.getContentResolver().notifyChange(uri, null);
            // A null path makes the File constructor throw, which the catch turns into a rotation
            // of 0.
            final File imageFile = new File(imagePath);

            final ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Mirrored orientations and unknown values also leave rotation at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180: rotation = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_90: rotation =  90; break;
                case ExifInterface.ORIENTATION_ROTATE_270: rotation = 270; break;
            }

            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotation);
        } catch (Exception e) {
            // Any failure is logged and yields 0, so callers then leave the image unrotated.
            Log.i("RotateImage", "Exif orientation error: " + e);
            e.printStackTrace();
        }
        return rotation;
    }
}
