/*
 * Raises rightEyeCount by one on each animation frame, stops at rightEyePoints.size(), and
 * requests a redraw every frame. The count follows frames, not the animated value.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectSegmentUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FaceDetectView view;

    FaceDetectSegmentUpdater(FaceDetectView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        if (this.view.rightEyeCount < this.view.rightEyePoints.size()) {
            ++this.view.rightEyeCount;
        }

        this.view.postInvalidate();
    }
}
