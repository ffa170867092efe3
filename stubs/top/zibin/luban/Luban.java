// Stand-in for Luban (top.zibin.luban, not served): compresses an image file to a smaller JPEG in
// the app's cache directory. Small files (up to 100 KB) are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loaded files are compressed in order when get() runs: any file of 100 KB or less comes back
 * unchanged, and larger ones are decoded at a power-of-two sample size and written as quality-60
 * JPEGs into the cache directory. For example, a 4000×3000 image gets sample size 2, because
 * 4000/4 = 1000 falls below 1280, so it decodes to 2000×1500.
 */
public final class Luban {

    private static final long IGNORE_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<File> sources = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        sources.add(file);
        return this;
    }

    /** The compressed files, in the order they were loaded. */
    public List<File> get() throws IOException {
        final List<File> results = new ArrayList<>();
        for (File source : sources) {
            results.add(compress(source));
        }
        return results;
    }

    private File compress(File source) throws IOException {
        if (source.length() <= IGNORE_BYTES) {
            return source;
        }
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        final Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        final File target = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + "_" + source.getName());
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
