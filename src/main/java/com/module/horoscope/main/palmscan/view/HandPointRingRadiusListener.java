/*
 * Feeds each animated value into the point view's ringOuterRadius and schedules a redraw, so the
 * drawn radius tracks the animator.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointRingRadiusListener implements ValueAnimator.AnimatorUpdateListener
{
    private HandPointView pointView;

    HandPointRingRadiusListener(HandPointView pointView)
    {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast expects the animator to produce Float values; any other type throws
        // ClassCastException.
        this.pointView.ringOuterRadius = (Float) animation.getAnimatedValue();
        this.pointView.postInvalidate();
    }
}
