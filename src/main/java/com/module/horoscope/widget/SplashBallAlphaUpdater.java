package com.module.horoscope.widget;

import android.animation.ValueAnimator;

/**
 * Animator update listener that applies each animated Float as the alpha of the SplashBallLayout's
 * ball3. The animator must produce Float values.
 */
final class SplashBallAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private SplashBallLayout layout;

    SplashBallAlphaUpdater(SplashBallLayout layout) {
        this.layout = layout;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        float alpha = (Float)animator.getAnimatedValue();
        this.layout.ball3.setAlpha(alpha);
    }
}
