/*
 * Wraps a java.io.File in the generic Wrapper by passing it unchanged to the superclass
 * constructor.
 */
package unnamed;

import java.io.File;

public final class FileWrapper extends Wrapper<File> {
    public FileWrapper(File file) {
        super(file);
    }
}
