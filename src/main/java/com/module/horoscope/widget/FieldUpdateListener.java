/*
 * Animator update listener that writes each animated float into one of seven progress fields of a
 * FaceDetectView, chosen by an index fixed at construction, then requests a redraw.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FieldUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView target;
    /**
     * Selects the target field: 1 to 7 map to the cases below; any other value updates nothing but
     * still triggers a redraw.
     */
    private int fieldIndex;

    FieldUpdateListener(FaceDetectView target, int fieldIndex)
    {
        this.target = target;
        this.fieldIndex = fieldIndex;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        switch (fieldIndex)
        {
            case 1:
                this.target.cheekLeftProgress = (Float) valueAnimator.getAnimatedValue();
                break;
            case 2:
                this.target.noseBridgeProgress = (Float) valueAnimator.getAnimatedValue();
                break;
            case 3:
                this.target.chinProgress = (Float) valueAnimator.getAnimatedValue();
                break;
            case 4:
                this.target.cheekRightProgress = (Float) valueAnimator.getAnimatedValue();
                break;
            case 5:
                this.target.foreheadLeftProgress = (Float) valueAnimator.getAnimatedValue();
                break;
            case 6:
                this.target.foreheadRightProgress = (Float) valueAnimator.getAnimatedValue();
                break;
            case 7:
                this.target.mouthProgress = (Float) valueAnimator.getAnimatedValue();
                break;
        }
        // Runs after whichever field changed; postInvalidate may be called from any thread and
        // schedules the view to redraw.
        this.target.postInvalidate();
    }
}
