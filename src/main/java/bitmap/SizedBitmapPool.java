package bitmap;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.facebook.imageutils.BitmapUtil;

import pooling.ReusePool;

import refs.ManagedRef;

import tracking.ReferenceHandler;
import tracking.ReferenceTracker;

import util.Assertions;

/**
 * getAllocationByteCount and reconfigure exist only on newer API levels.
 */
@TargetApi(21)
public final class SizedBitmapPool extends BitmapProvider {
    public final ReusePool pool;
    public final ReferenceTracker tracker;

    public SizedBitmapPool(ReusePool pool, ReferenceTracker tracker) {
        this.pool = pool;
        this.tracker = tracker;
    }

    @Override
    public final ManagedRef<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
        // For example, 100x50 in ARGB_8888 at 4 bytes per pixel gives 20000 bytes.
        int bitmapSize = BitmapUtil.getSizeInByteForBitmap(width, height, config);
        Bitmap bitmap = pool.get(bitmapSize);
        // Reconfigure cannot grow a bitmap, so the pooled allocation must already hold
        // width*height pixels.
        Assertions.check(
                bitmap.getAllocationByteCount() >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(config));
        // Reshapes the reused bitmap in place instead of allocating a new one.
        bitmap.reconfigure(width, height, config);
        ReferenceHandler handler = tracker.handler;
        handler.prepare();
        return ManagedRef.create(bitmap, pool, handler, null);
    }
}
