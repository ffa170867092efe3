/*
 * Re-applies ColumnDef.setImmersive to the dialog's window each time the system UI visibility
 * changes, whatever the new visibility value.
 */
package com.module.horoscope.gallery.view;

import android.view.View;

import com.amazon.utils.ColumnDef;

final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private ConfirmDialog dialog;

    FullscreenVisibilityListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        ColumnDef.setImmersive(dialog.getWindow());
    }
}
