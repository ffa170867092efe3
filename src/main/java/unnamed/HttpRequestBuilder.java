/*
 * Holds a request's parts in package-visible mutable fields that HttpRequest's constructor reads
 * directly; build() checks the URL and creates the request. A builder starts either empty, with a
 * GET method and no headers, or from an existing request through the package-private constructor
 * that newBuilder() uses.
 */
package unnamed;

/**
 * Builder of an {@link HttpRequest}: URL, method, headers, body and tag. The method defaults to
 * GET; post(body) makes it a POST.
 */
public final class HttpRequestBuilder {
    HttpUrl url;
    String method;
    HeaderBuilder headers;
    RequestBody body;
    Object tag;

    public HttpRequestBuilder() {
        this.method = "GET";
        this.headers = new HeaderBuilder();
    }

    HttpRequestBuilder(HttpRequest request) {
        this.url = request.url;
        this.method = request.method;
        this.body = request.body;
        // A request with no tag tags itself. Mapping that self-tag back to null stops the copy
        // from carrying the old request as its tag, so the rebuilt request tags itself again.
        this.tag = request.tag == request ? null : request.tag;
        this.headers = request.headers.newBuilder();
    }

    public HttpRequestBuilder url(String url) {
        this.url = HttpUrl.get(url);
        return this;
    }

    /**
     * Sets the header, replacing any value it had.
     */
    public HttpRequestBuilder header(String name, String value) {
        headers.set(name, value);
        return this;
    }

    /**
     * Unlike header(), this keeps existing values of the name, so a name can appear more than
     * once.
     */
    public HttpRequestBuilder addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public HttpRequestBuilder removeHeader(String name) {
        headers.removeAll(name);
        return this;
    }

    /**
     * Replaces all headers with these.
     */
    public HttpRequestBuilder headers(Headers headers) {
        this.headers = headers.newBuilder();
        return this;
    }

    public HttpRequestBuilder setHeaders(Headers headers) {
        return headers(headers);
    }

    public HttpRequestBuilder post(RequestBody body) {
        return method("POST", body);
    }

    /**
     * The body is stored as given, with no check against the method. So method("GET", body) keeps
     * a body, and post(null) gives a POST without one.
     */
    public HttpRequestBuilder method(String method, RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public HttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest build() {
        // The URL is the only required part; the method and headers already have defaults.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(this);
    }
}
