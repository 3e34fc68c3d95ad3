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
public final class SizedBitmapPool extends BitmapProvider {
    public final BitmapPool pool;
    public final CloseableReferenceFactory tracker;

    public SizedBitmapPool(BitmapPool pool, CloseableReferenceFactory tracker) {
        this.pool = pool;
        this.tracker = tracker;
    }

    @Override
    public final CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
        // For example, 100x50 in ARGB_8888 at 4 bytes per pixel gives 20000 bytes.
        int bitmapSize = BitmapUtil.getSizeInByteForBitmap(width, height, config);
        Bitmap bitmap = pool.get(bitmapSize);
        // Reconfigure cannot grow a bitmap, so the pooled allocation must already hold
        // width*height pixels.
        Preconditions.checkArgument(
                bitmap.getAllocationByteCount() >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(config));
        // Reshapes the reused bitmap in place instead of allocating a new one.
        bitmap.reconfigure(width, height, config);
        // The factory's leak handler gets a stack trace when it asks for one.
        return tracker.create(bitmap, pool);
    }
}
