/*
 * Stores each frame's value as the view's auxProgress and asks for a redraw; postInvalidate may be
 * called from any thread.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointAuxProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointAuxProgressUpdater(HandPointView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.auxProgress = (Float) animator.getAnimatedValue();
        view.postInvalidate();
    }

}
