package unnamed;

/**
 * Builder of an {@link HttpRequest2}: URL, method, headers, body and tag. The method defaults to
 * GET; post(body) makes it a POST.
 */
public final class HttpRequest {
    HttpUrl url;
    String method;
    HeaderBuilder headers;
    RequestBody body;
    Object tag;

    public HttpRequest() {
        this.method = "GET";
        this.headers = new HeaderBuilder();
    }

    HttpRequest(HttpRequest2 request) {
        this.url = request.url;
        this.method = request.method;
        this.body = request.body;
        this.tag = request.tag == request ? null : request.tag;
        this.headers = request.headers.newBuilder();
    }

    public HttpRequest url(String url) {
        this.url = HttpUrl.get(url);
        return this;
    }

    /**
     * Sets the header, replacing any value it had.
     */
    public HttpRequest header(String name, String value) {
        headers.set(name, value);
        return this;
    }

    public HttpRequest addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public HttpRequest removeHeader(String name) {
        headers.removeAll(name);
        return this;
    }

    /**
     * Replaces all headers with these.
     */
    public HttpRequest headers(Headers headers) {
        this.headers = headers.newBuilder();
        return this;
    }

    public HttpRequest setHeaders(Headers headers) {
        return headers(headers);
    }

    public HttpRequest post(RequestBody body) {
        return method("POST", body);
    }

    public HttpRequest method(String method, RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest2 build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest2(this);
    }
}
