package unnamed;

/**
 * Multipart subtypes; FORM is multipart/form-data.
 */
public final class MultipartType {
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private MultipartType() {
    }
}
