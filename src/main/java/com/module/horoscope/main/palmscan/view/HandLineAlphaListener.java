/*
 * Copies each animated value into the line view's progress field and asks for a redraw, so drawing
 * follows the animator frame by frame.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandLineAlphaListener implements ValueAnimator.AnimatorUpdateListener
{

    private HandLineView lineView;

    HandLineAlphaListener(HandLineView lineView)
    {
        this.lineView = lineView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        this.lineView.progress = (Float) animation.getAnimatedValue();
        // postInvalidate only queues a redraw, so it can be called from any thread.
        this.lineView.postInvalidate();
    }
}
