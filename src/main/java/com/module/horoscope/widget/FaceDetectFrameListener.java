/*
 * On each animation frame, reveals one more nose point of the face detect view until the count
 * reaches the size of its point list. It then posts a redraw, which is allowed from any thread.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectFrameListener implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView view;

    FaceDetectFrameListener(FaceDetectView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        if (view.noseCount < view.nosePoints.size()) {
            view.noseCount++;
        }

        view.postInvalidate();
    }

}
