/*
 * Handles a click by logging a palm-scan retry event through EventAgent, then dismissing the
 * PalmGuideDialog given to the constructor.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.view.View;

/**
 * Click listener that dismisses the {@link PalmGuideDialog}.
 */

final class DismissClickListener implements View.OnClickListener {
    private PalmGuideDialog dialog;

    @Override
    public void onClick(View v) {
        EventAgent.trackPalmscanRetryClick();
        dialog.dismiss();
    }

    DismissClickListener(PalmGuideDialog dialog) {
        this.dialog = dialog;
    }
}
