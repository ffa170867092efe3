/*
 * On each repeat of the hand-scan animation, stops the HandScanView scan if a stop listener is
 * set. It also notifies the detection listener once and then clears it through HandScanView.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScanRepeatListener extends AnimatorListenerAdapter {

    private HandScanView scanView;

    ScanRepeatListener(HandScanView view) {
        scanView = view;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        if (scanView.nextStopListener != null) {
            scanView.stopScan();
            AnalyticsCallback listener = scanView.nextStopListener;
        }
        if (scanView.canDoDetectListener != null) {
            // The listener is cleared right after this call, so it fires at most once per
            // registration.
            scanView.canDoDetectListener.onScanStateChanged();
            HandScanView.clearCanDoDetectListener(scanView);
        }
    }
}
