package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;

/**
 * Copies the animated alpha onto star2 each frame. The animator it listens to already targets
 * star2's alpha.
 */
final class Star2AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;

    Star2AlphaUpdater(DoubleBezierLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        layout.star2.setAlpha(value);
    }
}
