/*
 * Passes a captured bitmap from the camera library to the layout's CameraLayoutListener, reached
 * through the capture listener's cameraLayout field. The bitmap is dropped when no listener is
 * set, for example after the layout has been detached.
 */
package com.module.horoscope.camera;

import android.graphics.Bitmap;

import com.otaliastudios.cameraview.BitmapCallback;

final class BitmapReadyCallback implements BitmapCallback {
    private CameraCaptureListener layout;

    BitmapReadyCallback(CameraCaptureListener delegate) {
        this.layout = delegate;
    }
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (layout.cameraLayout.cameraLayoutListener != null) {
            layout.cameraLayout.cameraLayoutListener.onPictureTaken(bitmap);
        }
    }
}
