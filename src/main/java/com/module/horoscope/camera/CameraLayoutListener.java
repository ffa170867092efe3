/*
 * Events the camera layout reports to its host. Every method has an empty default, so a host
 * overrides only what it needs, such as onPictureTaken for the captured bitmap.
 */
package com.module.horoscope.camera;

import android.graphics.Bitmap;
import android.view.View;

import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;

public abstract class CameraLayoutListener {
    public void onPermissionGranted() {}
    public void onPictureTaken(Bitmap bitmap) {}
    public void onMaskViewReady(View mask) {}
    public void onFacingChanged(Facing facing){};
    public void onFlashChanged(Flash flash){};
    public void onOrientationChanged(){};
    public void onAlbumClick(){}
    public void onShutterClick(){}
}
