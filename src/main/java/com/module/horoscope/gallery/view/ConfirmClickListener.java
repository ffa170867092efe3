/*
 * Click handler for a ConfirmDialog button. It first closes the dialog, then hands the dialog's
 * right button to the optional callback.
 */
package com.module.horoscope.gallery.view;

import android.view.View;

import unnamed.Transformer;

final class ConfirmClickListener implements View.OnClickListener {

    private Transformer callback;
    private ConfirmDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // A null callback makes the click a plain dismiss.
        if (callback != null) {
            callback.apply(ConfirmDialog.getRightButton(dialog));
        }
    }

    ConfirmClickListener(ConfirmDialog dialog, Transformer callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
