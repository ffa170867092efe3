package com.module.horoscope.widget;

import android.animation.ValueAnimator;

/**
 * Animator listener bound to one index of a RadarSmileScoreView's points array. It writes each
 * animated Integer into that point's y and invalidates the view.
 */
final class RadarPointAnimator implements ValueAnimator.AnimatorUpdateListener {
    private int index;
    private RadarSmileScoreView view;

    RadarPointAnimator(RadarSmileScoreView view, int index) {
        this.view = view;
        this.index = index;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.points[this.index].y = (Integer)animator.getAnimatedValue();
        this.view.invalidate();
    }
}
