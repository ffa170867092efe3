/*
 * Dialog callback for a camera layout: on a positive answer it runs the adapter's own positive
 * handling, then invokes the given supplier.
 */
package com.module.horoscope.camera;

import com.module.horoscope.dialog.DialogCallbackAdapter;

import unnamed.Supplier;

final class CameraDialogCallback extends DialogCallbackAdapter
{
    private CameraLayout layout;

    private Supplier callback;


    CameraDialogCallback(CameraLayout layout, Supplier supplier) {

        this.layout = layout;

        this.callback = supplier;
    }


    @Override
    public final void onPositive() {
        super.onPositive();

        // The supplier's return value is discarded; only its effect matters.
        callback.get();
    }


}
