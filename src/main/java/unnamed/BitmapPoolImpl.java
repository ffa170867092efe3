/*
 * Pool of PooledBitmap objects: each object is taken from the pool and reinitialized with the
 * requested size and config, and create builds new ones linked back to this pool.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapPoolImpl extends RecyclableObjectPool {
    public final PooledBitmap get(int width, int height, Bitmap.Config config) {
        PooledBitmap bitmap = (PooledBitmap) acquire();
        bitmap.init(width, height, config);
        return bitmap;
    }

    @Override
    protected final Poolable create() {
        return new PooledBitmap(this);
    }
}
