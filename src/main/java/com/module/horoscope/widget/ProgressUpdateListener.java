/*
 * Copies each animated float into the FaceDetectView's noseProgress and requests a redraw; the
 * animator must produce Float values or the cast fails.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView view = null;

    ProgressUpdateListener(FaceDetectView view)
    {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        this.view.noseProgress = (float) valueAnimator.getAnimatedValue();
        this.view.postInvalidate();
    }
}
