/*
 * Retries the hand result request when the user confirms the failure dialog, by calling
 * getHandResult on the layout held by the HandResultCallback that opened the dialog.
 */
package com.module.horoscope.main.palmscan.view;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class RetryOnConfirmDialog extends DialogCallbackAdapter {

    private HandResultCallback callback;

    RetryOnConfirmDialog(HandResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        callback.layout.getHandResult();
    }

}
