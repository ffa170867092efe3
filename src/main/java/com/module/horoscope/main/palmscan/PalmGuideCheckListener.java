/*
 * Click handler for the guide check box. It ignores rapid repeat clicks and stores the inverse of
 * the box's checked state under "PALM_SCAN_GUIDE_SHOW" in the delegate's shared prefs. It then
 * switches the delegate's state view to state 0 and logs two tracking events.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;

import com.module.horoscope.util.AppUtils;

final class PalmGuideCheckListener implements View.OnClickListener {

    PalmGuideCheckListener(PalmScanDelegate delegate, AppCompatCheckedTextView guideCheckBox) {
        this.scanDelegate = delegate;
        this.guideCheckBox = guideCheckBox;
    }

    private PalmScanDelegate scanDelegate;
    private AppCompatCheckedTextView guideCheckBox;

    @Override
    public final void onClick(View v) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        // The saved value is the negation of the state read when the handler runs, so a checked
        // box saves false.
        PalmScanDelegate.prefs.putBoolean("PALM_SCAN_GUIDE_SHOW", !guideCheckBox.isChecked());
        scanDelegate.stateView.setViewState(0);
        EventAgent.trackPalmScanPage();
        EventAgent.trackPalmTipsClick(guideCheckBox.isChecked());
    }
}
