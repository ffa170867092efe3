package com.module.horoscope.camera;

import com.module.horoscope.dialog.DialogCallbackAdapter;

import unnamed.Supplier;

/**
 * Bridges CameraLayout's rationale dialog to the supplier that asks for the permissions.
 */
final class PermissionDialogListener extends DialogCallbackAdapter {
    private CameraLayout layout;
    private Supplier<kotlin.Unit> request;

    PermissionDialogListener(CameraLayout layout, Supplier<kotlin.Unit> request) {
        this.layout = layout;
        this.request = request;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        this.request.get();
    }
}
