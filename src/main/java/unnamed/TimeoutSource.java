/*
 * Wraps a ByteSource2 so that each read runs between an AsyncTimeout enter and exit. IOExceptions
 * from the wrapped source, on read or close, pass through newTimeoutException, and exit is told
 * whether the call completed.
 */
package unnamed;

import java.io.IOException;

/**
 * 实现了 ByteSource2 接口，封装了一个实际的 ByteSource2 对象，并通过 AsyncTimeout 对象控制读取操作的超时时间。
 * 这个类的主要作用是在读取操作超时时抛出 IOException 异常。
 */
final class TimeoutSource implements ByteSource2 {
    private AsyncTimeout timeout;
    private ByteSource2 source;

    TimeoutSource(AsyncTimeout asyncTimeout, ByteSource2 byteSource) {
        this.timeout = asyncTimeout;
        this.source = byteSource;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // Enter must come before the delegate call so that call is timed; each path below then
        // ends in exactly one exit.
        this.timeout.enter();

        long bytesRead;
        try {
            try {
                bytesRead = this.source.read(sink, byteCount);
            } catch (IOException e) {
                // The outer catch also receives this rethrown exception, so exit(false) runs for
                // IO and unchecked failures alike.
                throw this.timeout.newTimeoutException(e);
            }
        } catch (Throwable e) {
            this.timeout.exit(false);
            throw e;
        }

        this.timeout.exit(true);
        return bytesRead;
    }

    @Override
    public final void close() throws IOException {
        try {
            try {
                this.source.close();
            } catch (IOException e) {
                throw this.timeout.newTimeoutException(e);
            }
        } catch (Throwable e) {
            this.timeout.exit(false);
            throw e;
        }
        this.timeout.exit(true);
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.source(" + this.source + ")";
    }
}
