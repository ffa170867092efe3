/*
 * Rate-dialog callback for the result page. On cancel it runs the base handling, logs the
 * rate-close event for the baby page and returns to the main screen.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class BabyScanDismissDialog extends DialogCallbackAdapter {
    private BabyPredictResultDelegate delegate;

    BabyScanDismissDialog(BabyPredictResultDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        android.arch.lifecycle.EventAgent.trackGpRateClose("baby");
        this.delegate.goBackToMain();
    }
}
