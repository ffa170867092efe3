/*
 * Holds a CameraLayoutV1 reference and serves as the LayoutCallback handed to the permission
 * Holder; it declares no methods of its own.
 */
package com.module.horoscope.camera;

import unnamed.LayoutCallback;

final class CameraLayoutDelegate implements LayoutCallback {
    private CameraLayoutV1 layout;

    CameraLayoutDelegate(CameraLayoutV1 cameraLayout) {
        layout = cameraLayout;
    }
}
