/*
 * Holds a CameraLayout reference as a LayoutCallback; it declares no methods of its own.
 */
package com.module.horoscope.camera;

import unnamed.LayoutCallback;

final class LayoutDelegateAlt implements LayoutCallback {
    private CameraLayout layout;

    LayoutDelegateAlt(CameraLayout cameraLayout) {
        this.layout = cameraLayout;
    }
}
