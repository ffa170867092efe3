/*
 * On every frame of its path animator, places star3 at the path point matching the animated
 * distance.
 */
package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class Star3PathUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;
    private PathMeasure pathMeasure;

    Star3PathUpdater(DoubleBezierLoadingLayout layout, PathMeasure pathMeasure) {
        this.layout = layout;
        this.pathMeasure = pathMeasure;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        float[] pos = new float[2];
        // Only the position is requested, and the point becomes the view's x and y with no offset.
        this.pathMeasure.getPosTan(value, pos, null);
        layout.star3.setX(pos[0]);
        layout.star3.setY(pos[1]);
    }
}
