package unnamed;

/**
 * Fluent builder in which every setter returns this. Unset fields reach Request as null. enabled
 * has no setter, so every built Request gets true.
 */
public final class RequestBuilder2 {
    private String url;
    private String cacheKey;
    private String[] headers;
    private String category;
    private String fallbackUrl;
    private boolean enabled = true;

    public final Request build() {
        return new Request(this.url, this.cacheKey, this.category, this.fallbackUrl, this.headers, this.enabled);
    }

    public final RequestBuilder2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public final RequestBuilder2 setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public final RequestBuilder2 setCategory(String category) {
        this.category = category;
        return this;
    }

    public final RequestBuilder2 setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
        return this;
    }

    public final RequestBuilder2 setHeaders(String[] headers) {
        // The array is stored by reference, not copied.
        this.headers = headers;
        return this;
    }
}
