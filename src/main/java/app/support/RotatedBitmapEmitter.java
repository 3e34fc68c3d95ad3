/*
 * Produces JPEG bytes for an upload as an RxJava Single. The image behind a content URI is decoded
 * whole, scaled to the target width with its aspect ratio kept, rotated by the angle
 * ExifImageSource reads from its file path, and compressed at quality 90. Exceptions at any step,
 * including an image that cannot be decoded, are delivered through onError instead of thrown.
 */
package app.support;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Emits the image at the URI scaled to the target width, rotated by its EXIF
 * orientation and compressed as JPEG.
 */
public final class RotatedBitmapEmitter implements SingleOnSubscribe {

    public final ExifImageSource imageSource;
    public final Uri uri;
    public final int targetWidth;

    public RotatedBitmapEmitter(ExifImageSource imageSource, Uri uri, int targetWidth) {
        this.imageSource = imageSource;
        this.uri = uri;
        this.targetWidth = targetWidth;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            final Bitmap imageBitmap;
            try (InputStream input = imageSource.context.getContentResolver().openInputStream(uri)) {
                imageBitmap = BitmapFactory.decodeStream(input);
            }
            // Example: a 4000 by 3000 image with targetWidth 1000 gives scale 4 and height 750. A
            // null bitmap from decodeStream throws here and ends in onError.
            final float scale = (float) imageBitmap.getWidth() / targetWidth;
            final float imageHeight = imageBitmap.getHeight() / scale;
            String path = null;
            Cursor cursor = null;
            try {
                final String[] projection = {"_data"};
                // The "_data" column holds a file path that ExifInterface can read; a null cursor
                // leaves path null, and getExifRotation then reports 0 degrees.
                cursor = imageSource.context.getContentResolver().query(uri, projection, null, null, null);
                final Integer columnIndex = cursor != null ? cursor.getColumnIndexOrThrow("_data") : null;
                if (cursor != null) {
                    // An empty result leaves the cursor before any row, so getString throws and
                    // the whole emission ends in onError.
                    cursor.moveToFirst();
                }
                if (cursor != null) {
                    path = cursor.getString(columnIndex != null ? columnIndex : 0);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            final int rotate = imageSource.getExifRotation(uri, path);
            // Scaling happens before rotation, so a 90 or 270 degree turn swaps the output sides:
            // 1000 by 750 becomes 750 by 1000.
            final Bitmap scaled = Bitmap.createScaledBitmap(imageBitmap, targetWidth, (int) imageHeight, false);
            final byte[] bytes;
            if (rotate > 0) {
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                final Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                final Bitmap rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
                rotated.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                bytes = stream.toByteArray();
            } else {
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                bytes = stream.toByteArray();
            }
            emitter.onSuccess(bytes);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
