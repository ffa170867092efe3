package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Immutable HTTP headers in their order, names compared without case. Backed by the transport's
 * headers.
 */
public final class Headers {
    final okhttp3.Headers delegate;

    Headers(okhttp3.Headers delegate) {
        this.delegate = delegate;
    }

    public static Headers ofMap(Map<String, String> map) {
        return new Headers(okhttp3.Headers.of(map));
    }

    /**
     * The last value of the header, or null.
     */
    public String get(String name) {
        return delegate.get(name);
    }

    public int size() {
        return delegate.size();
    }

    public String name(int index) {
        return delegate.name(index);
    }

    public String value(int index) {
        return delegate.value(index);
    }

    public Set<String> names() {
        return delegate.names();
    }

    public HeaderBuilder newBuilder() {
        HeaderBuilder builder = new HeaderBuilder();
        for (int i = 0; i < size(); i++) {
            builder.add(name(i), value(i));
        }
        return builder;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
