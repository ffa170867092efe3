/*
 * Animator update listener that copies each animated float into the HandPointView's
 * littleOuterRadius and requests a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;
    HandPointOffsetUpdater(HandPointView view1) {
        view=view1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce float values, or this cast fails.
        view.littleOuterRadius = (float) animator.getAnimatedValue();
        view.postInvalidate();
    }
}
