/*
 * Helpers that turn objects into byte arrays with Java serialization and back, and copy one stream
 * into another. serialize and deserialize log any failure through DebugLog and return null instead
 * of throwing. Both close their streams through closeQuietly, which only logs errors from close.
 * copy reads through a 4096-byte buffer until end of stream and leaves both streams open.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class SerializationUtils {
    private static void closeQuietly(Closeable closable) {
        if (closable != null) {
            try {
                closable.close();
            } catch (Exception e) {
                DebugLog.logThrowable(e);
            }
        }
    }

    public static byte[] serialize(Object value) {
        ByteArrayOutputStream bos;
        ObjectOutputStream out = null;
        bos = null;
        try {
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(value);
            out.flush();
            byte[] byteData = bos.toByteArray();
            return byteData;
        } catch (IOException e) {
            DebugLog.logThrowable(e);
        } finally {
            // The object stream is closed before the byte stream it wraps; the bytes were already
            // taken by toByteArray, so closing cannot lose them.
            SerializationUtils.closeQuietly(out);
            SerializationUtils.closeQuietly(bos);
        }
        return null;
    }

    /**
     * A null array gives null without logging, the same result as a failed read, so a caller
     * cannot tell the two apart.
     */
    public static Object deserialize(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ByteArrayInputStream bis;
        ObjectInputStream in;
        bis = null;
        in = null;
        try {
            bis = new ByteArrayInputStream(bytes);
            in = new ObjectInputStream(bis);

            Object result = in.readObject();
            return result;
        } catch (Exception e) {
            DebugLog.logThrowable(e);
        } finally {
            SerializationUtils.closeQuietly(in);
            SerializationUtils.closeQuietly(bis);
        }
        return null;
    }

    public static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[4096];
        while (true) {
            int len = is.read(buffer);
            if (len == -1) {
                break;
            }
            os.write(buffer, 0, len);
        }
    }

    public SerializationUtils() {
        com.amazon.utils.DebugLog.logDebug("ChooseZodiacResultEvent");
    }
}
