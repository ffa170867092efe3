/*
 * Gathers the fields of a Request through chained setters and passes them to its constructor in
 * build. Unset fields stay null, and enabled stays true because no setter changes it.
 */
package unnamed;

public final class SubsCheckRequestBuilder {
    private String url;
    private String cacheKey;
    private String[] headers;
    private String category;
    private String fallbackUrl;
    private boolean enabled = true;

    public final Request build() {
        // The constructor takes category and fallbackUrl before headers, which is not the order
        // the fields are declared in.
        return new Request(this.url, this.cacheKey, this.category, this.fallbackUrl, this.headers, this.enabled);
    }

    public final SubsCheckRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public final SubsCheckRequestBuilder setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public final SubsCheckRequestBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public final SubsCheckRequestBuilder setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
        return this;
    }

    public final SubsCheckRequestBuilder setHeaders(String[] headers) {
        this.headers = headers;
        return this;
    }
}
