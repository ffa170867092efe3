package unnamed;

import javax.annotation.Nullable;

/** An HTTP request. */
public final class HttpRequest {

    final HttpUrl url;
    final String method;
    final Headers headers;

    @Nullable
    final RequestBody body;
    final Object tag;

    /**
     * Not synchronized: concurrent first calls may each parse the headers, and the last write
     * wins.
     */
    private volatile CacheControl cacheControl; // Lazily initialized.

    HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers.build();
        this.body = builder.body;
        // With no tag given, the request tags itself, so tag() never returns null.
        this.tag = builder.tag != null ? builder.tag : this;
    }

    public HttpUrl url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Headers headers() {
        return headers;
    }

    public String header(String name) {
        return headers.get(name);
    }

    @Nullable
    public RequestBody body() {
        return body;
    }

    /**
     * Returns the tag given to the builder, or this request if none was given.
     */
    public Object tag() {
        return tag;
    }

    /**
     * The new builder starts from this request's fields.
     */
    public HttpRequestBuilder newBuilder() {
        return new HttpRequestBuilder(this);
    }


    /**
     * Returns the cache control directives for this request, parsed from its headers on first use.
     */
    public CacheControl cacheControl() {
        CacheControl result = cacheControl;
        return result != null
                ? result
                : (cacheControl = CacheControl.parse(headers()));
    }

    public boolean isHttps() {
        return url.isHttps();
    }

    @Override
    public String toString() {
        return "Request{"
                + "method="
                + method
                + ", url="
                + url
                + ", tag="
                + (tag != this ? tag : null)
                + '}';
    }


}
