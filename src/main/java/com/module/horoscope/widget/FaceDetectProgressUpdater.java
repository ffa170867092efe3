/*
 * Raises rightBrowCount by one on each animation frame, stops at rightBrowPoints.size(), and
 * requests a redraw every frame. How many points appear depends on frames, not on the animated
 * value.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FaceDetectView view;

    FaceDetectProgressUpdater(FaceDetectView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        if (this.view.rightBrowCount < this.view.rightBrowPoints.size()) {
            ++this.view.rightBrowCount;
        }

        this.view.postInvalidate();
    }
}
