/*
 * Moves the HandScanView's scan line to the animated offset, fading the scan paint in over the top
 * half of the view and out over the bottom half.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class HandScanAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    private HandScanView view;

    HandScanAlphaUpdater(HandScanView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.scanOffset = (int) animation.getAnimatedValue();
        // Example: viewHeight 400 and offset 100 give ratio 0.25 and alpha 63; offset 300 gives
        // ratio 0.75 and again alpha 63.
        float ratio = view.scanOffset * 1.0f / view.viewHeight;
        if (view.scanOffset <= view.viewHeight / 2) {
            view.scanPaint.setAlpha((int) (0XFF * ratio));
        } else {
            view.scanPaint.setAlpha((int) (0XFF * (1 - ratio)));
        }
        view.postInvalidate();
    }
}
