/*
 * Immutable pair holding a file and a last-modified time value.
 */
package unnamed;

import java.io.File;

final class FileAndTime {

    final File file;
    final long lastModified;

    public FileAndTime(File file, long lastModified) {
        this.file = file;
        this.lastModified = lastModified;
    }
}
