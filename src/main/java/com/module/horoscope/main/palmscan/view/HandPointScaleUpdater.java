/*
 * Animator update listener that copies each animated float into the HandPointView's ringRadius and
 * requests a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointScaleUpdater implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;
    HandPointScaleUpdater(HandPointView view1) {
        view=view1;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce float values, or this cast fails.
        view.ringRadius = (float) animator.getAnimatedValue();
        view.postInvalidate();
    }
}
