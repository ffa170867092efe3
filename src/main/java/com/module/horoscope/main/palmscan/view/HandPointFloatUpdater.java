/*
 * Drives the middle outer radius of a HandPointView from a float ValueAnimator and asks for a
 * redraw on every frame.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointFloatUpdater implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointFloatUpdater(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
       // The cast expects an animator built over floats; any other value type throws
       // ClassCastException here.
       view.middleOuterRadius = (Float) animation.getAnimatedValue();
       // postInvalidate allows the redraw request from any thread.
       view.postInvalidate();
    }
}
