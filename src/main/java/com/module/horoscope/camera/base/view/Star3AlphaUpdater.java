package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;

/**
 * Copies the animated alpha onto star3 each frame. The animator it listens to already targets
 * star3's alpha.
 */
final class Star3AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;

    Star3AlphaUpdater(DoubleBezierLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        layout.star3.setAlpha(value);
    }
}
