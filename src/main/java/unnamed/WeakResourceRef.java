/*
 * A weak reference to a CachedValue that also keeps its CacheKey2. The key is still readable after
 * the value is collected and the reference is queued.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class WeakResourceRef extends WeakReference<CachedValue<?>> {

  final CacheKey2 key;

  public WeakResourceRef(CacheKey2 key, CachedValue<?> referent, ReferenceQueue<? super CachedValue<?>> q) {
    super(referent, q);
    this.key = key;
  }
}
