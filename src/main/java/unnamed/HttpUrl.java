package unnamed;

/**
 * An http or https URL, parsed by the transport.
 */
public final class HttpUrl {
    final okhttp3.HttpUrl delegate;

    HttpUrl(okhttp3.HttpUrl delegate) {
        this.delegate = delegate;
    }

    /**
     * Throws IllegalArgumentException for anything that is not an http or https URL.
     */
    public static HttpUrl get(String url) {
        return new HttpUrl(okhttp3.HttpUrl.get(url));
    }

    public boolean isHttps() {
        return delegate.isHttps();
    }

    public String host() {
        return delegate.host();
    }

    public String encodedPath() {
        return delegate.encodedPath();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
