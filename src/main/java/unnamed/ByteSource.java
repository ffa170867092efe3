/*
 * Read interface over a byte source extending RawSource: single bytes, shorts, ints and longs,
 * strings and UTF-8 lines, and whole arrays, plus skipping, peeking, an exhaustion check, the
 * backing Buffer and an InputStream view.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface ByteSource extends RawSource {
    byte readByte() throws IOException;

    String readString(Charset charset) throws IOException;

    void request(long byteCount) throws IOException;

    void readFully(byte[] sink) throws IOException;

    InputStream inputStream();

    byte[] readByteArray(long byteCount) throws IOException;

    boolean exhausted() throws IOException;

    String readUtf8Line() throws IOException;

    int readInt() throws IOException;

    boolean matchesSegment(BufferSegment segment) throws IOException;

    Buffer buffer();

    BufferSegment peek(long byteCount) throws IOException;

    int readIntLe() throws IOException;

    void skip(long byteCount) throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    long readLongLe() throws IOException;

    short readShortLe() throws IOException;
}
