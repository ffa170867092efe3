/*
 * Bridges camera layout events to a FaceCameraDelegate. Each override first runs the base
 * CameraLayoutListener behavior, then forwards the event to the delegate's router, or to the
 * delegate itself for a taken picture. It reads the package-private router field at event time, so
 * the field must already be set by then.
 */
package com.module.horoscope.camera.base;

import android.graphics.Bitmap;

import com.module.horoscope.camera.CameraLayoutListener;
import com.otaliastudios.cameraview.Facing;

final class CameraEventListener extends CameraLayoutListener {

    /**
     * Set only in the constructor; every event dereferences it.
     */
    private FaceCameraDelegate delegate;

    CameraEventListener(FaceCameraDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPermissionGranted() {
        super.onPermissionGranted();
        delegate.router.onCreate();
    }

    @Override
    public final void onPictureTaken(Bitmap bitmap) {
        super.onPictureTaken(bitmap);
        delegate.onPhotoCaptured(bitmap);
    }

    @Override
    public final void onAlbumClick() {
        super.onAlbumClick();
        delegate.router.onDetach(delegate);
    }

    @Override
    public final void onShutterClick() {
        super.onShutterClick();
        delegate.router.onPause();
    }

    @Override
    public final void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);
        delegate.router.onFacingChanged(facing);
    }
}
