/*
 * Copies the star5 alpha animator's current float onto star5's alpha each frame.
 */
package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;

final class Star5AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;

    Star5AlphaUpdater(DoubleBezierLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Throws ClassCastException if the animator's values are not floats.
        float value = (float) animation.getAnimatedValue();
        layout.star5.setAlpha(value);
    }
}
