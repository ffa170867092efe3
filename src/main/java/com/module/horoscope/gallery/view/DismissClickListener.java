/*
 * Click handler that only closes its ConfirmDialog, with no callback run.
 */
package com.module.horoscope.gallery.view;

import android.view.View;

import unnamed.Transformer;

final class DismissClickListener implements View.OnClickListener {

    private Transformer callback;
    private ConfirmDialog dialog;

    DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
        this.callback = null;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
