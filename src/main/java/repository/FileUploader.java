/*
 * Each call gives one Single that emits the bytes once or fails.
 */
package repository;

import android.net.Uri;

import io.reactivex.Single;

/** Loads a picked image as JPEG bytes scaled to a width, ready to upload. */
public interface FileUploader {
    Single<byte[]> compressImage(Uri uri, int targetWidth);
}
