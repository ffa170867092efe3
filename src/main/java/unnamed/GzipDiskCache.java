/*
 * FileCache variant whose entry files are written GZIP-compressed; it overrides only the stream
 * the base class writes through.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 带压缩的文件缓存
 */
public final class GzipDiskCache extends FileCache {

    public GzipDiskCache(Context context, File currentDir, String dbName, String suffix) throws IOException {
        super(context, currentDir, dbName, suffix);
    }

    @Override
    public final OutputStream createOutputStream(File editFile) throws IOException {
        // Closing this stream writes the GZIP trailer and closes the file; a stream that is not
        // closed leaves an incomplete archive.
        return new GZIPOutputStream(new FileOutputStream(editFile));
    }
}
