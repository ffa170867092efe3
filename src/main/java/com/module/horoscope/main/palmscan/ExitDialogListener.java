/*
 * Callback for the confirm dialog that showConfirmDialog opens. The negative button cancels the
 * analysis: it detaches the hand layout and returns to the main page with a recommend dialog. The
 * positive button forwards to the wrapped callback when one was given.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.dialog.DialogCallbackAdapter;
import com.module.horoscope.main.MainDelegate;

final class ExitDialogListener extends DialogCallbackAdapter {

    private PalmResultingDelegate delegate;
    private DialogCallbackAdapter callback;

    ExitDialogListener(PalmResultingDelegate delegate, DialogCallbackAdapter callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public final void onNegative() {
        super.onNegative();

        //cancel analysis
        delegate.handLayout.clearResultingDelegate();
        delegate.start(MainDelegate.class);
        EventAgent.showRecommendDialog(delegate.getHostActivity(), "palm scan");
    }

    @Override
    public final void onPositive() {
        super.onPositive();

        if (callback != null) {
            callback.onPositive();
        }
    }
}
