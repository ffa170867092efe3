/*
 * Copies each frame's animated value into the face detect view's rightBrowProgress and posts a
 * redraw; the animator must produce Float values, or the cast fails.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectScaleUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView view;

    FaceDetectScaleUpdater(FaceDetectView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        view.rightBrowProgress = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
