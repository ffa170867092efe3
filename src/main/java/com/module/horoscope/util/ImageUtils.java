package com.module.horoscope.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ContextKey;
import unnamed.ContextRegistry;

/**
 * Saves pictures as JPEG files. An instance is also the EventBus event "text size changed" that
 * the setting page posts to the horoscope pages.
 */
public class ImageUtils {

    /**
     * Saves into the app's files directory ("images"), where the share and upload flows read it.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(context.getFilesDir(), "images");
        return writeJpeg(bitmap, new File(dir, fileName));
    }

    public static File saveToAppCache(Bitmap bitmap, String fileName) {
        Context context = (Context) ContextRegistry.get(ContextKey.APPLICATION_CONTEXT);
        return writeJpeg(bitmap, new File(context.getCacheDir(), fileName));
    }

    /**
     * Saves into the shared Pictures directory and tells the media scanner, so the gallery shows
     * it.
     */
    public static File saveToGallery(Bitmap bitmap, String fileName) {
        Context context = (Context) ContextRegistry.get(ContextKey.APPLICATION_CONTEXT);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = writeJpeg(bitmap, new File(dir, fileName));
        if (file.exists()) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    /**
     * Returns the file either way; it does not exist when writing failed.
     */
    private static File writeJpeg(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
