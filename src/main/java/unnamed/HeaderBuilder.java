package unnamed;

/**
 * Collects header lines; add keeps earlier values of the same name, set replaces them.
 */
public final class HeaderBuilder {
    private final okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();

    public HeaderBuilder add(String name, String value) {
        builder.add(name, value);
        return this;
    }

    public HeaderBuilder set(String name, String value) {
        builder.set(name, value);
        return this;
    }

    public HeaderBuilder removeAll(String name) {
        builder.removeAll(name);
        return this;
    }

    public Headers build() {
        return new Headers(builder.build());
    }
}
