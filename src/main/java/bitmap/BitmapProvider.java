package bitmap;

import android.graphics.Bitmap;

import refs.ManagedRef;

public abstract class BitmapProvider {
     /**
      * Returns a bitmap of the requested size and config, wrapped in a ManagedRef.
      */
     public abstract ManagedRef<Bitmap> createBitmap(int width, int height, Bitmap.Config config);
}
