package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;

/**
 * Copies the animated alpha onto star1 each frame. The animator it listens to already targets
 * star1's alpha.
 */
final class Star1AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;

    Star1AlphaUpdater(DoubleBezierLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        layout.star1.setAlpha(value);
    }
}
