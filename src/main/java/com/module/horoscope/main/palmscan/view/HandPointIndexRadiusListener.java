/*
 * Feeds each animated value into the point view's indexOuterRadius and schedules a redraw, so the
 * drawn radius tracks the animator.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointIndexRadiusListener implements ValueAnimator.AnimatorUpdateListener
{
    private HandPointView pointView;

    HandPointIndexRadiusListener(HandPointView pointView)
    {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast expects the animator to produce Float values; any other type throws
        // ClassCastException.
        this.pointView.indexOuterRadius = (Float) animation.getAnimatedValue();
        this.pointView.postInvalidate();
    }
}
