/*
 * Maps a pair of classes to a DualLoaderFactory; a pair with no registration resolves to
 * DefaultConverter's default.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConverterRegistry {
    private static final ClassPairKey lock = new ClassPairKey();

    private final Map<ClassPairKey, DualLoaderFactory<?, ?>> converters = new HashMap<ClassPairKey, DualLoaderFactory<?, ?>>();

    public final <T, Z> void register(Class<T> transformerClass, Class<Z> target, DualLoaderFactory<T, Z> transformer) {
        converters.put(new ClassPairKey(transformerClass, target), transformer);
    }

    public final <T, Z> DualLoaderFactory<T, Z> lookup(Class<T> transformerClass, Class<Z> target) {
        DualLoaderFactory<T, Z> transformer;
        // A single static key is reused for every lookup instead of allocating one, and the lock
        // stops two threads from overwriting its pair mid-lookup.
        synchronized (lock) {
            lock.set(transformerClass, target);
            transformer = (DualLoaderFactory<T, Z>) converters.get(lock);
        }

        if (transformer == null) {
            transformer = DefaultConverter.getDefault();
        }
        return transformer;
    }
}
