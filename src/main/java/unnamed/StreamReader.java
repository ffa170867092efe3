package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Simply reads the given InputStream
 */
public interface StreamReader {

    void read(InputStream is, int l) throws IOException;
}
