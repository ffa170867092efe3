/*
 * Feeds each animated value into the point view's wisdomProgress and schedules a redraw, so
 * drawing tracks the animator.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointFloatListener implements ValueAnimator.AnimatorUpdateListener
{
    private HandPointView pointView;

    HandPointFloatListener(HandPointView pointView)
    {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast expects the animator to produce Float values; any other type throws
        // ClassCastException.
        this.pointView.wisdomProgress = (Float) animation.getAnimatedValue();
        this.pointView.postInvalidate();
    }
}
