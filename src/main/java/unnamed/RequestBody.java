package unnamed;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;

/**
 * A request body. It is an OkHttp body, so the transport writes it as it is; the factory methods
 * take this package's MediaType.
 */
public class RequestBody extends okhttp3.RequestBody {
    private final okhttp3.RequestBody delegate;

    RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(MediaType.unwrap(contentType), content));
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(MediaType.unwrap(contentType), content));
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new RequestBody(okhttp3.RequestBody.create(MediaType.unwrap(contentType), file));
    }

    /**
     * Wraps a transport body, or returns it when it is already one of these.
     */
    static RequestBody wrap(okhttp3.RequestBody body) {
        if (body == null || body instanceof RequestBody) {
            return (RequestBody) body;
        }
        return new RequestBody(body);
    }

    @Override
    public okhttp3.MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }
}
