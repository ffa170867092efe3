/*
 * On every frame, moves star2 to the point on its measured path at the distance the animator
 * reports.
 */
package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class Star2PathUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;
    private PathMeasure pathMeasure;

    Star2PathUpdater(DoubleBezierLoadingLayout layout, android.graphics.PathMeasure pathMeasure) {
        this.layout = layout;
        this.pathMeasure = pathMeasure;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        // PathMeasure pins the distance to 0..length, and the point is applied unchanged as the
        // view's x and y.
        pathMeasure.getPosTan(value, pos, null);
        layout.star2.setX(pos[0]);
        layout.star2.setY(pos[1]);
    }
}
