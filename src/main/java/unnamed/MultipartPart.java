package unnamed;

import okhttp3.MultipartBody;

/**
 * One part of a multipart form: a field name, an optional file name and the part body.
 */
public final class MultipartPart {
    final MultipartBody.Part part;

    private MultipartPart(MultipartBody.Part part) {
        this.part = part;
    }

    public static MultipartPart create(String name, String fileName, RequestBody body) {
        return new MultipartPart(MultipartBody.Part.createFormData(name, fileName, body));
    }
}
