/*
 * Holds a media-type key, a timestamp and a byte-source metadata value, all set at construction
 * and returned as they are by the three BaseEntry getters. The key is marked nullable.
 */
package unnamed;

import javax.annotation.Nullable;

final class ResponseHolder extends BaseEntry {

    private MediaType key;
    private long timestamp;
    private ByteSource metadata;

    ResponseHolder(MediaType key, long timestamp, ByteSource metadata) {
        this.key = key;
        this.timestamp = timestamp;
        this.metadata = metadata;
    }

    @Override
    @Nullable
    public final MediaType getKey() {
        return key;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final ByteSource getMetadata() {
        return metadata;
    }
}
