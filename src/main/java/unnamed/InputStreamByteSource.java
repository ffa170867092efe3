/*
 * ByteSource2 that moves bytes from an InputStream into a segmented Buffer, checking the timeout
 * before each read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class InputStreamByteSource implements ByteSource2 {
    private Timeout timeout;
    private InputStream input;

    InputStreamByteSource(Timeout timeout, InputStream input) {
        this.timeout = timeout;
        this.input = input;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        // A negative count throws and a zero count returns 0 right away, before the timeout is
        // checked.
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: ".concat(String.valueOf(byteCount)));
        } else if (byteCount == 0L) {
            return 0L;
        } else {
            try {
                timeout.throwIfReached();
                // Gets a tail segment with at least one free byte to read into.
                Segment tail = buffer.writableSegment(1);
                // Caps the read at the free room in an 8192-byte segment. Example: limit 8000 and
                // byteCount 1000 give min(1000, 192) = 192.
                int i = (int) Math.min(byteCount, 8192 - tail.limit);
                int bytesRead = input.read(tail.data, tail.limit, i);
                // End of stream returns -1 and leaves the buffer as it was.
                if (bytesRead == -1) {
                    return -1L;
                }
                // The segment limit and the buffer size grow together, so the two counts stay in
                // step.
                tail.limit += bytesRead;
                buffer.size += bytesRead;
                return bytesRead;
            } catch (AssertionError e) {
                // Only this Android socket-name error becomes an IOException; any other
                // AssertionError is rethrown unchanged.
                if (Okio.isAndroidGetsocknameError(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        input.close();
    }

    @Override
    public final Timeout getTimeout() {
        return timeout;
    }

    @Override
    public final String toString() {
        return "source(" + input + ")";
    }
}
