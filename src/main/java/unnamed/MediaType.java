package unnamed;

/**
 * A content type such as "application/json; charset=utf-8". The parsing and the wire form are
 * those of the transport (OkHttp); this class is the name the request builders use.
 */
public final class MediaType {
    final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns null for a string that is not a media type, as the transport does.
     */
    public static MediaType parse(String value) {
        okhttp3.MediaType type = value == null ? null : okhttp3.MediaType.parse(value);
        return type == null ? null : new MediaType(type);
    }

    static okhttp3.MediaType unwrap(MediaType type) {
        return type == null ? null : type.delegate;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
