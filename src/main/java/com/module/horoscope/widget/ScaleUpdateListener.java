/*
 * Feeds each animated float of a ValueAnimator into the FaceDetectView's jawProgress field, then
 * posts an invalidate so the view redraws.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView view = null;

    ScaleUpdateListener(FaceDetectView view)
    {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        view.jawProgress = (float) valueAnimator.getAnimatedValue();
        view.postInvalidate();
    }
}
