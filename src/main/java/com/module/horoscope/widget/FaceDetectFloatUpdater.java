/*
 * Animator update listener that copies each animated Float into the FaceDetectView's
 * leftEyeProgress and schedules a redraw with postInvalidate.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectFloatUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FaceDetectView view;

    FaceDetectFloatUpdater(FaceDetectView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.leftEyeProgress = (Float)animator.getAnimatedValue();
        this.view.postInvalidate();
    }
}
