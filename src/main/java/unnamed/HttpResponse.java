package unnamed;

/**
 * An HTTP response: status, reason, headers and body. The status is readable as code(),
 * getCode() or getStatusCode(), the body as body() or getBody(), as the callers name them.
 */
public final class HttpResponse {
    final okhttp3.Response delegate;
    private final BaseEntry body;

    HttpResponse(okhttp3.Response delegate) {
        this.delegate = delegate;
        this.body = delegate.body() == null ? null : new BaseEntry(delegate.body(), delegate.message());
    }

    public int code() {
        return delegate.code();
    }

    public int getCode() {
        return delegate.code();
    }

    public int getStatusCode() {
        return delegate.code();
    }

    public String getMessage() {
        return delegate.message();
    }

    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    public Headers headers() {
        return new Headers(delegate.headers());
    }

    public String header(String name) {
        return delegate.header(name);
    }

    public BaseEntry body() {
        return body;
    }

    public BaseEntry getBody() {
        return body;
    }

    public HttpRequest request() {
        return Snapshotable.toRequest(delegate.request());
    }

    public void close() {
        delegate.close();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
