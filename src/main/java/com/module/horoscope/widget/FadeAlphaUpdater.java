/*
 * Feeds an integer animator's current value into the fade image view's alpha field and posts a
 * redraw, so the animator must yield Integer values.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeAlphaUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private FadeImageView view;

    FadeAlphaUpdater(FadeImageView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        view.alpha = (int) animation.getAnimatedValue();
        view.postInvalidate();
    }
}
