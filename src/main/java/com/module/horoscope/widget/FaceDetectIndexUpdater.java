/*
 * Raises leftEyeCount by one on each animation frame, stops at leftEyePoints.size(), and requests
 * a redraw every frame. The count follows frames, not the animated value.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectIndexUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FaceDetectView view;

    FaceDetectIndexUpdater(FaceDetectView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        if (this.view.leftEyeCount < this.view.leftEyePoints.size()) {
            ++this.view.leftEyeCount;
        }

        this.view.postInvalidate();
    }
}
