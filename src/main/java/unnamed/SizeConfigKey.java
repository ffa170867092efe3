/*
 * Reusable lookup key for SizeConfigStrategy. Keys come from BitmapPool.get, set refills a key,
 * and offer hands it back to its owning pool for reuse.
 */
package unnamed;

import android.graphics.Bitmap;

// Pool key made of a bitmap's byte size and config
final class SizeConfigKey implements Poolable {

    private final BitmapPool owner;
    int size;
    private Bitmap.Config config;

    public SizeConfigKey(BitmapPool owner) {
        this.owner = owner;
    }

    /**
     * Both equals and hashCode depend on these two fields, so changing them on a key already
     * stored in a hash map would hide its entry.
     */
    public final void set(int size, Bitmap.Config config) {
        this.size = size;
        this.config = config;
    }

    @Override
    public final void offer() {
        owner.offer(this);
    }

    @Override
    public final String toString() {
        return SizeConfigStrategy.keyString(size, config);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SizeConfigKey) {
            SizeConfigKey other = (SizeConfigKey) o;
            return size == other.size && (config == null ? other.config == null : config.equals(other.config));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null config adds 0, which matches equals treating two null configs as equal.
        return size * 31 + (config != null ? config.hashCode() : 0);
    }
}
