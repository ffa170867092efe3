/*
 * Animator listener that reveals one more jaw point of the bound FaceDetectView per frame and then
 * asks for a redraw.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectFrameUpdater implements ValueAnimator.AnimatorUpdateListener {

    private FaceDetectView view;

    FaceDetectFrameUpdater(FaceDetectView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Stops at the list size, so later frames only repaint.
        if (view.jawCount < view.jawPoints.size()) {
            view.jawCount++;
        }

        view.postInvalidate();
    }
}
