package unnamed;

import okhttp3.MultipartBody;

/**
 * Builds a multipart body from parts, in the order they are added.
 */
public final class MultipartBuilder {
    private final MultipartBody.Builder builder = new MultipartBody.Builder();

    public MultipartBuilder setType(MediaType type) {
        builder.setType(MediaType.unwrap(type));
        return this;
    }

    public MultipartBuilder addPart(MultipartPart part) {
        builder.addPart(part.part);
        return this;
    }

    public RequestBody build() {
        return RequestBody.wrap(builder.build());
    }
}
