/*
 * Byte buffer whose toString decodes the collected bytes with the owner's charset, leaving off one
 * trailing carriage return.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

final class TrimmingByteStream extends ByteArrayOutputStream {
    private GetResultClickListener owner;

    TrimmingByteStream(GetResultClickListener owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    public final String toString() {
        // Drop a trailing carriage return
        int length = this.count;
        // Byte 13 is a carriage return, and only the last byte is checked: "ab\r\r" yields "ab\r",
        // and "ab\r\n" is kept whole.
        if (length > 0 && this.buf[length - 1] == 13) {
            length = this.count - 1;
        } else {
            length = this.count;
        }

        try {
            return new String(this.buf, 0, length, this.owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
