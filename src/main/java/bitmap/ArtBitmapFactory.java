/*
 * Hands out bitmaps by reusing pooled ones. createBitmap computes the byte size of the request,
 * takes a bitmap of that size from the pool, checks it is large enough and reshapes it. It then
 * wraps the bitmap in a reference whose releaser is the pool, so the bitmap goes back to the pool
 * when the last reference is closed.
 */
package bitmap;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imageutils.BitmapUtil;

/**
 * getAllocationByteCount and reconfigure exist only on newer API levels.
 */
@TargetApi(21)
public final class ArtBitmapFactory extends PlatformBitmapFactory {
    /**
     * Supplies the bitmaps and, as the releaser passed to create, takes them back.
     */
    public final BitmapPool bitmapPool;
    public final CloseableReferenceFactory closeableReferenceFactory;

    public ArtBitmapFactory(BitmapPool bitmapPool, CloseableReferenceFactory closeableReferenceFactory) {
        this.bitmapPool = bitmapPool;
        this.closeableReferenceFactory = closeableReferenceFactory;
    }

    @Override
    public final CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
        // For example, 100x50 in ARGB_8888 at 4 bytes per pixel gives 20000 bytes.
        int bitmapSize = BitmapUtil.getSizeInByteForBitmap(width, height, config);
        // The pool is asked by byte count only, so the bitmap it returns may have any shape or
        // config until reconfigure runs.
        Bitmap bitmap = bitmapPool.get(bitmapSize);
        // Reconfigure cannot grow a bitmap, so the pooled allocation must already hold
        // width*height pixels.
        Preconditions.checkArgument(
                bitmap.getAllocationByteCount() >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(config));
        // Reshapes the reused bitmap in place instead of allocating a new one.
        bitmap.reconfigure(width, height, config);
        // The factory's leak handler gets a stack trace when it asks for one.
        return closeableReferenceFactory.create(bitmap, bitmapPool);
    }
}
