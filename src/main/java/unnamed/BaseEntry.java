package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * The body of an HTTP response. It can be read once, as text or as a character stream.
 */
public final class BaseEntry {
    private final okhttp3.ResponseBody delegate;
    private final String reason;

    BaseEntry(okhttp3.ResponseBody delegate, String reason) {
        this.delegate = delegate;
        this.reason = reason;
    }

    public String string() throws IOException {
        return delegate.string();
    }

    /**
     * Same as {@link #string()}.
     */
    public String getContent() throws IOException {
        return delegate.string();
    }

    public Reader getStream() {
        return delegate.charStream();
    }

    /**
     * The reason phrase of the response this body came with, e.g. "Not Found".
     */
    public String getReason() {
        return reason;
    }

    public long contentLength() {
        return delegate.contentLength();
    }

    public void close() {
        delegate.close();
    }
}
