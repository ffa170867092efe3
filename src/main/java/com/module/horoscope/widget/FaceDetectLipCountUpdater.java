/*
 * On each animator frame, reveals one more lip point of the view and requests a redraw.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectLipCountUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView view;

    FaceDetectLipCountUpdater(FaceDetectView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // Stops at lipPoints.size(), so frames after the last point only redraw.
        if (view.lipCount < view.lipPoints.size()) {
            view.lipCount++;
        }

        view.postInvalidate();
    }

}
