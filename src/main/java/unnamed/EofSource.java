/*
 * Wraps a connection's stream so end of input is handled once. The first -1 from the inherited
 * read marks the source exhausted and calls finish(true), and later reads return -1 without
 * reading again. Closing before that point calls finish(false) instead.
 */
package unnamed;

import java.io.IOException;

final class EofSource extends AbstractStreamSource {
    private boolean exhausted;
    private Connection upstream;

    EofSource(Connection connection) {
        super(connection, (byte) 0);
        this.upstream = connection;
    }

    @Override
    public final long read(Buffer sink, long byteCount)
            throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: ".concat(String.valueOf(byteCount)));
        } else if (this.closed) {
            throw new IllegalStateException("closed");
        } else if (this.exhausted) {
            return -1;
        } else {
            long read = super.read(sink, byteCount);
            if (read != -1) {
                return read;
            }
            // Set before finish, so a repeated read after the end returns -1 at once.
            this.exhausted = true;
            finish(true);
            return -1;
        }
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        if (!this.exhausted) {
            finish(false);
        }
        this.closed = true;
    }
}
