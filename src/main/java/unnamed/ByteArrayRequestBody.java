/*
 * Request body over an in-memory byte array: it reports the stored media type, gives the byte
 * count as its length, and hands the array with that count to the sink in one write call.
 */
package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

final class ByteArrayRequestBody extends MJjSXXy {
    private rWbPKtx mediaType;
    private int byteCount;
    private byte[] content;
    private int offset;

    ByteArrayRequestBody(rWbPKtx mediaType, int bytesCount, byte[] result) {
        this.mediaType = mediaType;
        this.byteCount = bytesCount;
        this.content = result;
        this.offset = 0;
    }

    @Nullable
    @Override
    public final rWbPKtx QXOrxxQ() {
        return mediaType;
    }

    @Override
    public final long cILKKeA() {
        // The int widens to long here, so the reported length never exceeds Integer.MAX_VALUE.
        return byteCount;
    }

    @Override
    public final void QXOrxxQ(SvXOAiR bufferedSink) throws IOException {
        bufferedSink.QXOrxxQ(content, byteCount);
    }
}
