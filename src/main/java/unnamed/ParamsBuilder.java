package unnamed;

import okhttp3.FormBody;

/**
 * Builds an application/x-www-form-urlencoded body; names and values are URL-encoded on the wire.
 */
public final class ParamsBuilder {
    private final FormBody.Builder builder = new FormBody.Builder();

    public ParamsBuilder add(String name, String value) {
        builder.add(name, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.wrap(builder.build());
    }
}
