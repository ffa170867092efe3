/*
 * Dialog callback for the permission rationale. On the positive button it runs the supplied
 * action, which PermissionCallback receives from the permission requester.
 */
package com.module.horoscope.camera;

import com.module.horoscope.dialog.DialogCallbackAdapter;

import unnamed.Supplier;

final class DialogConfirmListener extends DialogCallbackAdapter {
    private CameraLayoutV1 layout;
    private Supplier callback;

    DialogConfirmListener(CameraLayoutV1 cameraLayout, Supplier<kotlin.Unit> callback) {
        super();
        this.layout = cameraLayout;
        this.callback = callback;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        this.callback.get();
    }
}
