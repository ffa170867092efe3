package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.dialog.DialogCallbackAdapter;

/**
 * Listener for the result dialog: on cancel, tracks it and notifies the delegate.
 */
final class PalmResultDialogListener extends DialogCallbackAdapter {
    private PalmResultingDelegate delegate;

    PalmResultDialogListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancel() {
        // The base handling runs first. The cancel is then tracked under "palm scan", and the
        // delegate is told last.
        super.onCancel();
        EventAgent.trackGpRateClose("palm scan");
        PalmResultingDelegate.onDialogCancel(delegate);
    }
}
