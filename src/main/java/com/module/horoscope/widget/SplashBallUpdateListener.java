/*
 * Update listener that copies each animated value of the animator onto the alpha of ball1 of the
 * splash layout, so the animator must produce float values.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class SplashBallUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private SplashBallLayout layout;

    SplashBallUpdateListener(SplashBallLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, and an int animator would throw ClassCastException
        // here.
        final float value = (float) animation.getAnimatedValue();
        layout.ball1.setAlpha(value);
    }
}
