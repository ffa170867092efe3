/*
 * Prunes a weak-reference cache from an Android message queue's idle callback: each idle pass
 * polls one cleared reference and removes its key from the map. Returning true keeps the handler
 * registered, so later idle passes remove further entries.
 */
package unnamed;

import android.os.MessageQueue;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;

final class WeakCacheCleaner implements MessageQueue.IdleHandler {
    private final Map<CacheKey2, WeakReference<CachedValue<?>>> cache;
    private final ReferenceQueue<CachedValue<?>> refQueue;

    public WeakCacheCleaner(Map<CacheKey2, WeakReference<CachedValue<?>>> cache,
                            ReferenceQueue<CachedValue<?>> refQueue) {
        this.cache = cache;
        this.refQueue = refQueue;
    }

    @Override
    public final boolean queueIdle() {
        WeakResourceRef weakResourceRef = (WeakResourceRef) this.refQueue.poll();
        if (weakResourceRef != null) {
            this.cache.remove(weakResourceRef.key);
        }
        return true;
    }
}
