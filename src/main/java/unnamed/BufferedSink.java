/*
 * Declares a byte sink that wraps an in-memory Buffer and accepts raw bytes, segments, whole
 * sources, UTF-8 text, fixed-width integers and numbers written as decimal text. Each writer
 * returns the sink itself, so calls can be chained.
 */
package unnamed;

import java.io.IOException;

/**
 * 对数据字节数和字符串进行写操作
 */
public interface BufferedSink extends ByteSink {

    Buffer buffer();

    BufferedSink write(BufferSegment segment) throws IOException;

    BufferedSink write(byte[] source) throws IOException;

    BufferedSink write(byte[] source, int count) throws IOException;

    long writeAll(ByteSource2 source) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;

    BufferedSink writeByte(int b) throws IOException;

    BufferedSink writeShort(int s) throws IOException;

    BufferedSink emit() throws IOException;

    BufferedSink writeInt(int i) throws IOException;

    BufferedSink writeLong(long v) throws IOException;

    BufferedSink writeDecimalInt(int i) throws IOException;

    BufferedSink writeDecimalLong(long v) throws IOException;

    @Override
    void flush() throws IOException;
}
