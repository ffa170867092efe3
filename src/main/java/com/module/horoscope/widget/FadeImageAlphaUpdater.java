/*
 * Stores each animated Integer as the FadeImageView's fadeAlpha and schedules a redraw, so the
 * animator must produce Integer values.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeImageAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FadeImageView view;

    FadeImageAlphaUpdater(FadeImageView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.fadeAlpha = (Integer)animator.getAnimatedValue();
        this.view.postInvalidate();
    }
}
