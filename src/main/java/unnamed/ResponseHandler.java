package unnamed;

/**
 * Callback that receives a cache key together with its cached value.
 */
interface ResponseHandler {
    void handle(CacheKey2 key, CachedValue<?> value);
}
