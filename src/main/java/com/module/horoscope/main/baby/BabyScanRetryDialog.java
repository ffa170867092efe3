/*
 * Button handling for the retry dialog shown after a failed face check, carrying the step key.
 * Positive logs the second report event and restarts detection. Negative logs the third report
 * event and resets the scan.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class BabyScanRetryDialog extends DialogCallbackAdapter {
    private BabyScanDelegate scanDelegate;
    private String faceKey;

    BabyScanRetryDialog(BabyScanDelegate delegate, String key) {
        this.scanDelegate = delegate;
        this.faceKey = key;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        this.scanDelegate.reportEventTwo(this.faceKey);
        // Restarts from the first check even when only the second one failed, because onBothReady
        // always begins with the first detector.
        this.scanDelegate.onBothReady();
    }

    @Override
    public final void onNegative() {
        super.onNegative();
        this.scanDelegate.reportEventThree(this.faceKey);
        // Reset drops this attempt rather than retrying it.
        this.scanDelegate.reset();
    }
}
