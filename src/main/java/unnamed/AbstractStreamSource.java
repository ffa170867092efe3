/*
 * Wraps a connection's source as a byte source that counts the bytes it reads. If a read fails, it
 * moves the connection from state 5 to state 6 and then rethrows. Subclasses share the closed flag
 * and call finish once their body is done.
 */
package unnamed;

import java.io.IOException;

abstract class AbstractStreamSource implements ByteSource2 {

    private Connection connection;
    private SourceTimeout timeout;
    private long bytesRead;
    protected boolean closed;

    private AbstractStreamSource(Connection connection) {
        this.connection = connection;
        timeout = new SourceTimeout(this.connection.source.getTimeout());
        bytesRead = 0;
    }

    AbstractStreamSource(Connection connection, byte empty) {
        this(connection);
    }

    @Override
    public final Timeout getTimeout() {
        return timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            long read = connection.source.read(sink, byteCount);
            // Only positive counts are added, so a negative end-of-stream result leaves bytesRead
            // unchanged.
            if (read > 0) {
                bytesRead += read;
            }
            return read;
        } catch (IOException e) {
            finish(false);
            throw e;
        }
    }

    protected final void finish(boolean empty) throws IOException {
        // Returning at state 6 makes any repeated finish a no-op, so the read-failure path and a
        // subclass's own finish can both run.
        if (connection.state == 6) {
            return;
        }
        if (connection.state != 5) {
            throw new IllegalStateException("state: " + connection.state);
        } else {
            Connection.cancelTimeout(timeout);
            connection.state = 6;
            if (connection.listener != null) {
                // The listener receives true when finish was called with false, as the
                // read-failure path does.
                connection.listener.onClosed(!empty, connection);
            }
        }
    }
}
