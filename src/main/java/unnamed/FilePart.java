package unnamed;

import java.io.File;

/**
 * A file to send as a multipart part, with the file name and content type of the part.
 */
public final class FilePart {
    public final File file;
    public final String fileName;
    public final MediaType contentType;

    public FilePart(File file, String fileName, MediaType contentType) {
        this.file = file;
        this.fileName = fileName;
        this.contentType = contentType;
    }
}
