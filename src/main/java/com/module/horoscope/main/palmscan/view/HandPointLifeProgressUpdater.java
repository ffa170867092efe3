/*
 * Drives the life line drawing: each animation frame stores the animated value in lifeProgress and
 * asks the view to redraw with it.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointLifeProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointLifeProgressUpdater(HandPointView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce floats, or this unboxing cast throws.
        view.lifeProgress = (float) valueAnimator.getAnimatedValue();
        // Unlike invalidate, postInvalidate may be called from any thread.
        view.postInvalidate();
    }

}
