/*
 * Gives a single shared cache key whose update leaves the digest unchanged, so hashing with it
 * adds no bytes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Cache key that adds nothing to the digest.
 */
public final class NoOpCacheKey implements CacheKey2 {

    private static final NoOpCacheKey INSTANCE = new NoOpCacheKey();

    public static NoOpCacheKey getInstance() {
        return INSTANCE;
    }

    private NoOpCacheKey() {
    }

    /**
     * An empty body means the digest holds exactly what other keys fed into it.
     */
    @Override
    public void update(MessageDigest digest) throws UnsupportedEncodingException {
        //no-op
    }
}
