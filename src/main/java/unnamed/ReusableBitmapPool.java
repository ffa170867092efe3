package unnamed;

import android.graphics.Bitmap;

/**
 * A pool interface for reusing {@link android.graphics.Bitmap}s.
 */
public interface ReusableBitmapPool {
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void clearPool();
    /**
     * The level comes unchanged from ImageManager.trimMemory.
     */
    void trimPool(int level);

    boolean put(Bitmap bitmap);
    Bitmap get(int width, int height, Bitmap.Config config);
}
