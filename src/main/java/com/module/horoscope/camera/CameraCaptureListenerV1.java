/*
 * Handles CameraView events for a CameraLayoutV1. Open, video and error events are only logged.
 * When a picture is taken, the listener switches off a torch-mode flash on the layout's camera
 * view. It then decodes the picture to a bitmap and hands it to a PictureCallback built around
 * this listener.
 */
package com.module.horoscope.camera;

import android.support.annotation.NonNull;

import com.amazon.utils.DebugLog;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

/*
 * Listener of the capture from camera
 * */
final class CameraCaptureListenerV1 extends CameraListener
{
    final CameraLayoutV1 cameraLayout;


    CameraCaptureListenerV1(CameraLayoutV1 cameraLayout) {
        this.cameraLayout = cameraLayout;
    }


    @Override
    public final void onCameraOpened(@NonNull CameraOptions options) {
        DebugLog.logDebug("拍照", "onCameraOpened");
    }


    @Override
    public final void onPictureTaken(@NonNull PictureResult result) {
        DebugLog.logDebug("拍照", "onPictureTaken");

        // A torch stays lit after capture, so it is turned off once the picture arrives; other
        // flash modes are left unchanged.
        if(cameraLayout.cameraView.getFlash() == Flash.TORCH)
            cameraLayout.cameraView.setFlash(Flash.OFF);

        // CameraView decodes the bitmap asynchronously; the callback gets this listener so it can
        // reach cameraLayout when the bitmap is ready.
        result.toBitmap(new PictureCallback(this));
    }


    @Override
    public final void onVideoTaken(@NonNull VideoResult result) {
        DebugLog.logDebug("拍照", "onVideoTaken");
    }


    @Override
    public final void onCameraError(@NonNull CameraException exception) {
        DebugLog.logDebug("拍照", "onCameraError" + exception.toString());
    }


}
