/*
 * Animator update listener that copies each animated Float into the FaceDetectView's
 * rightEyeProgress and schedules a redraw with postInvalidate.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FaceDetectView view;

    FaceDetectAlphaUpdater(FaceDetectView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.rightEyeProgress = (Float)animator.getAnimatedValue();
        this.view.postInvalidate();
    }
}
