/*
 * Fades the result screen's extra section along with a ValueAnimator. On each frame, the animated
 * value is applied as alpha to the more-items layout, its title and the line view.
 */
package com.module.horoscope.main.baby;

import android.animation.ValueAnimator;

final class BabyResultAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    private BabyPredictResultDelegate resultDelegate;

    BabyResultAlphaListener(BabyPredictResultDelegate delegate) {
        this.resultDelegate = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces floats, such as ofFloat(0f, 1f); an int animator
        // would throw ClassCastException here.
        float floatValue = (float) animation.getAnimatedValue();
        this.resultDelegate.moreItemsLayout.setAlpha(floatValue);
        this.resultDelegate.moreTitle.setAlpha(floatValue);
        this.resultDelegate.lineView.setAlpha(floatValue);
    }
}
