/*
 * Reacts to the confirm dialog's buttons. The positive button logs a click event and opens the
 * device's Settings screen. Cancel closes the dialog and ends the delegate's flow through
 * onFinish.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.content.Intent;

import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.dialog.DialogCallbackAdapter;

/**
 * Listener for the {@link ConfirmDialog}: opens the system settings or cancels the flow.
 */

final class PermissionDialogListener extends DialogCallbackAdapter {
    private PalmScanDelegate delegate;
    private ConfirmDialog dialog;

    PermissionDialogListener(PalmScanDelegate delegate, ConfirmDialog dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public void onPositive() {
        super.onPositive();
        EventAgent.trackPalmInternetClick();
        // ACTION_SETTINGS opens the top-level system settings screen, not a page specific to this
        // app, so the user has to find the relevant setting themselves.
        delegate.getActivity().startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // The dialog is cancelled before onFinish, so it is closed before the delegate ends the
        // flow.
        dialog.cancel();
        delegate.onFinish();
    }
}
