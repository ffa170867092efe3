/*
 * Declares two no-argument callbacks, onCaptureStart and onCaptureStop, for implementers to
 * receive.
 */
package com.module.horoscope.camera.base;

public interface CameraCallback {

    void onCaptureStart();

    void onCaptureStop();
}
