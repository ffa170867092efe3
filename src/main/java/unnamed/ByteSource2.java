/*
 * Source of bytes that reads into a Buffer, exposes its Timeout and must be closed after use.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource2 extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout getTimeout();

    @Override
    void close() throws IOException;
}
