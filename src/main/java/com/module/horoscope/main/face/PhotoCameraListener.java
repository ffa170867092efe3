/*
 * Adds event tracking and a photo check to the camera layout callbacks of a PhotoDelegate.
 * Permission, gallery and shutter events are each reported as "age" when switchType equals
 * "OLD_SWITCH" and as "gender" otherwise, null included. A taken picture has its size recorded
 * before and after a centre square crop, and only a crop that succeeds moves the delegate to its
 * next step.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;
import android.text.TextUtils;

import android.arch.lifecycle.EventAgent;

import com.amazon.utils.DebugLog;
import com.module.horoscope.camera.CameraLayoutListener;
import com.module.horoscope.util.BitmapUtils;
import com.otaliastudios.cameraview.Facing;

import faceapp.aging.ai.face.scanner.R;

import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;

final class PhotoCameraListener extends CameraLayoutListener {

    private PhotoDelegate delegate;

    PhotoCameraListener(PhotoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPermissionGranted() {
        super.onPermissionGranted();
        EventAgent.trackFaceCameraPage(TextUtils.equals(this.delegate.switchType, "OLD_SWITCH") ? "age" : "gender");
    }

    @Override
    public final void onAlbumClick() {
        super.onAlbumClick();
        EventAgent.trackFaceCameraGalleryClick(TextUtils.equals(this.delegate.switchType, "OLD_SWITCH") ? "age" : "gender");
    }

    @Override
    public final void onShutterClick() {
        super.onShutterClick();
        EventAgent.trackFaceCameraClick(TextUtils.equals(this.delegate.switchType, "OLD_SWITCH") ? "age" : "gender");
    }

    @Override
    public final void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);
        switch (facing) {
            case BACK:
                DebugLog.logDebug("拍照", "switch_to_back_camera");
                break;
            case FRONT:
                DebugLog.logDebug("拍照", "switch_to_font_camera");
            default:
                break;
        }

    }

    @Override
    public final void onPictureTaken(Bitmap bitmap) {
        super.onPictureTaken(bitmap);
        // The eb_key1 size comes from the camera bitmap before cropping, so it always describes
        // the uncropped image.
        EventAgent.getPhotoBitmapSizeEvent().put("eb_key1", BitmapUtils.getBitmapSizeKb(bitmap));
        bitmap = BitmapUtils.cropCenterSquare(bitmap);
        // A null crop clears both recorded sizes, shows a toast and keeps the user on the camera.
        // A crop that succeeds adds eb_key2 and then advances.
        if (bitmap == null) {
            EventAgent.clearPhotoBitmapSize();
            ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.q8);
        } else {
            EventAgent.getPhotoBitmapSizeEvent().put("eb_key2", BitmapUtils.getBitmapSizeKb(bitmap));
            delegate.navigateNext();
        }

    }

}
