/*
 * Receives the bitmap of a captured picture and passes it, through the owning capture listener, to
 * the camera layout's listener. The bitmap is dropped when no listener is set.
 */
package com.module.horoscope.camera;

import android.graphics.Bitmap;

import com.otaliastudios.cameraview.BitmapCallback;

final class PictureCallback implements BitmapCallback
{
    private CameraCaptureListenerV1 owner;

    PictureCallback(CameraCaptureListenerV1 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap)
    {
        if (owner.cameraLayout.cameraLayoutListener != null)
        {
            owner.cameraLayout.cameraLayoutListener.onPictureTaken(bitmap);
        }
    }
}
