/*
 * Abstract base with a single method, so callers can depend on this type while ArtBitmapFactory
 * supplies the pool-backed version.
 */
package bitmap;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public abstract class PlatformBitmapFactory {
     /**
      * Returns a bitmap of the requested size and config, wrapped in a CloseableReference.
      */
     public abstract CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config);
}
