/*
 * Copies each animation frame's Integer value into a ParallelogramView's bottomLeftX field and
 * invalidates the view so the next draw uses it.
 */
package com.module.horoscope.main.face.view;

import android.animation.ValueAnimator;

/**
 * className:ParallelogramOffsetListener
 */
final class ParallelogramOffsetListener implements ValueAnimator.AnimatorUpdateListener {

    private ParallelogramView view;

    ParallelogramOffsetListener(ParallelogramView v) {
        view = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws ClassCastException.
        view.bottomLeftX = (int) animation.getAnimatedValue();
        view.invalidate();
    }
}
