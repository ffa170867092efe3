/*
 * Applies each Float value from a ValueAnimator as the view alpha of the SplashBallLayout's ball2,
 * where 0 is transparent and 1 opaque.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class SplashAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    private SplashBallLayout layout;
    SplashAlphaListener(SplashBallLayout layout){
        this.layout = layout;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float alpha = (Float) animator.getAnimatedValue();
        this.layout.ball2.setAlpha(alpha);
    }
}
