/*
 * Each frame copies the animator's value into the view's lipProgress, then redraws.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectLipSegmentUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView view;

    FaceDetectLipSegmentUpdater(FaceDetectView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast needs an animator built with float values.
        view.lipProgress = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
