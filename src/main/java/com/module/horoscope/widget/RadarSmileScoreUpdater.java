package com.module.horoscope.widget;

import android.animation.ValueAnimator;

/**
 * Copies each animated Float into the RadarSmileScoreView's progress field. It calls invalidate()
 * rather than postInvalidate(), so it depends on updates arriving on the view's UI thread.
 */
final class RadarSmileScoreUpdater implements ValueAnimator.AnimatorUpdateListener {
    private RadarSmileScoreView view;

    RadarSmileScoreUpdater(RadarSmileScoreView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float)animator.getAnimatedValue();
        this.view.progress = progress;
        this.view.invalidate();
    }
}
