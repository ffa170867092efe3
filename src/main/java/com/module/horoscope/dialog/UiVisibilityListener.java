/*
 * Reapplies the dialog's immersion-bar styling whenever the system changes status or navigation
 * bar visibility, such as when a hidden bar is revealed.
 */
package com.module.horoscope.dialog;

import android.view.View;

final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private ConfirmDialog dialog;

    UiVisibilityListener(ConfirmDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        dialog.setupImmersionBar();
    }

}
