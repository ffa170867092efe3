/*
 * Thin wrapper over OkHttp's CacheControl, built from this package's Headers. It exposes only the
 * no-cache, no-store and max-age directives.
 */
package unnamed;

/**
 * Cache-Control directives of a request or response, read from its headers.
 */
public final class CacheControl {
    private final okhttp3.CacheControl delegate;

    private CacheControl(okhttp3.CacheControl delegate) {
        this.delegate = delegate;
    }

    public static CacheControl parse(Headers headers) {
        return new CacheControl(okhttp3.CacheControl.parse(headers.delegate));
    }

    public boolean noCache() {
        return delegate.noCache();
    }

    public boolean noStore() {
        return delegate.noStore();
    }

    /**
     * OkHttp reports -1 when no max-age directive is present.
     */
    public int maxAgeSeconds() {
        return delegate.maxAgeSeconds();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
