/*
 * Forwards each progress alpha value to EventAgent as a blur event tagged "palm_result", and does
 * nothing else with it.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.widget.EmptyProgressListener;

final class PalmResultLayoutListener extends EmptyProgressListener {
    private PalmScanResultLayout layout;

    PalmResultLayoutListener(PalmScanResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgress(int alpha) {
        EventAgent.trackBlurEx("palm_result", alpha);
    }
}
