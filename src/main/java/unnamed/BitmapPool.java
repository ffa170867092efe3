/*
 * Hands out SizeConfigKey objects from the inherited pool: get acquires one and sets its width and
 * bitmap config, and create builds keys bound to this pool.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapPool extends RecyclableObjectPool {

    public final SizeConfigKey get(int width, Bitmap.Config config) {
        SizeConfigKey result = (SizeConfigKey) this.acquire();
        result.set(width, config);
        return result;
    }

    @Override
    protected final Poolable create() {
        return new SizeConfigKey(this);
    }
}
