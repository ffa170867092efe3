/*
 * Feeds each frame of the scan animator to the delegate's scan layout as its progress.
 */
package com.module.horoscope.main.face;

import android.animation.ValueAnimator;

final class FaceDetectScanProgressListener implements ValueAnimator.AnimatorUpdateListener {

    private FaceDetectDelegate delegate;

    FaceDetectScanProgressListener(FaceDetectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield Integer values, or this cast throws.
        int progress = (Integer) animator.getAnimatedValue();
        this.delegate.scanLayout.setProgress(progress);
    }
}
