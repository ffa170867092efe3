/*
 * Copies each animation frame's Integer value into a ParallelogramView's bottomY field and
 * invalidates the view so it redraws at that height.
 */
package com.module.horoscope.main.face.view;

import android.animation.ValueAnimator;

/**
 * className:ParallelogramAlphaListener
 */
final class ParallelogramAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private ParallelogramView view;

    ParallelogramAlphaListener(ParallelogramView v) {
        view = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.bottomY = (int) animation.getAnimatedValue();
        // invalidate(), unlike postInvalidate(), must be called on the UI thread, so the animator
        // has to run there.
        view.invalidate();
    }
}
