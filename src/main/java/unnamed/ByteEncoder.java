package unnamed;

import java.io.IOException;

/** Encodes an object of a particular type into raw bytes. */
public interface ByteEncoder<T> {
  /**
   * Throws IOException when the value cannot be encoded. Callers must handle it.
   */
  byte[] toBytes(T data) throws IOException;
}
