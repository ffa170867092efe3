/*
 * Maps a pair of data and resource classes to the transcoder that turns one into the other, with a
 * pass-through when both classes are the same.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TranscoderRegistry {
    /**
     * One key is reused for every lookup; locking on it keeps concurrent lookups from overwriting
     * each other's class pair before the map read.
     */
    private static final ClassPairKey LOOKUP_KEY = new ClassPairKey();
    private final Map<ClassPairKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();

    public final <Z, R> void register(Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
        // Registering the same pair again replaces the earlier transcoder.
        this.transcoders.put(new ClassPairKey(dataClass, resourceClass), transcoder);
    }

    public final <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> cls, Class<R> cls2) {
        // Identical classes return the pass-through without consulting the map, even if a
        // transcoder was registered for that pair.
        if (cls.equals(cls2)) {
            return UnitTranscoder.get();
        }
        ResourceTranscoder<Z, R> resourceTranscoder;
        synchronized (LOOKUP_KEY) {
            LOOKUP_KEY.set(cls, cls2);
            resourceTranscoder = (ResourceTranscoder<Z, R>) this.transcoders.get(LOOKUP_KEY);
        }
        if (resourceTranscoder != null) {
            return resourceTranscoder;
        }
        // An unregistered pair is an error, not a null result.
        throw new IllegalArgumentException("No transcoder registered for " + cls + " and " + cls2);
    }
}
