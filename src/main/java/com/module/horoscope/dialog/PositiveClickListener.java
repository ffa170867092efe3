/*
 * Click handler for the positive button: it cancels the dialog first, then calls onPositive on its
 * callback when one is set.
 */
package com.module.horoscope.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    private ConfirmDialog dialog;

    PositiveClickListener(ConfirmDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        if (dialog.callback != null) {
            dialog.callback.onPositive();
        }
    }

}
