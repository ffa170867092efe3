/*
 * Stands in for the camera device behind the otaliastudios CameraView 2.0.0-beta API (only the
 * members the app calls). There is no camera here: the "sensor" is an image file named by the
 * system property cameraview.picture (a test or the run sets it). See CameraView.
 */
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/** A taken picture: the encoded bytes the device read. */
public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    /**
     * Decodes the picture and hands the bitmap to the callback on the main thread (null when the
     * bytes are no image).
     */
    public void toBitmap(final BitmapCallback callback) {
        final Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(result);
            }
        });
    }
}
