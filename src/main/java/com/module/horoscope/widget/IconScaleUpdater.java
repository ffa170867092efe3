package com.module.horoscope.widget;

import android.animation.ValueAnimator;

/**
 * Feeds the highlighted icon's scale from a float animator, then redraws.
 */
final class IconScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    private RadarSmileScoreView view;

    IconScaleUpdater(RadarSmileScoreView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.iconScale = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
