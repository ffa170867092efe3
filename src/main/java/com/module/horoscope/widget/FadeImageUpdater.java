/*
 * Stores each animated Integer as the FadeImageView's fadeOffset and schedules a redraw, so the
 * animator must produce Integer values.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeImageUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FadeImageView view;

    FadeImageUpdater(FadeImageView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.fadeOffset = (Integer)animator.getAnimatedValue();
        this.view.postInvalidate();
    }
}
