/*
 * Implements Releasable by forwarding each permission rationale request and each permission result
 * to static handlers on CameraLayout, passing along the layout this callback was built with.
 */
package com.module.horoscope.camera;

import unnamed.Releasable;
import unnamed.Supplier;

/**
 * Forwards the callbacks to the camera layout
 * */
final class CameraLayoutCallback implements Releasable
{
    private CameraLayout cameraLayout;


    CameraLayoutCallback(CameraLayout cameraLayout) {
        this.cameraLayout = cameraLayout;
    }


    @Override
    public final void showPermissionRationale(Supplier<kotlin.Unit> action) {
        CameraLayout.showPermissionDialog(cameraLayout, action);
    }


    @Override
    public final void onPermissionResult(boolean result) {
        CameraLayout.onPermissionResult(cameraLayout, result);
    }


}
