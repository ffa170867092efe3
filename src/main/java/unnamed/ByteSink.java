/*
 * Declares a closable, flushable sink that writes a given number of bytes from a Buffer and
 * exposes a Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();
}
