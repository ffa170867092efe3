package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;

/**
 * Copies the animated alpha onto star4 each frame. The animator it listens to already targets
 * star4's alpha.
 */
final class Star4AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;

    Star4AlphaUpdater(DoubleBezierLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        layout.star4.setAlpha(value);
    }
}
